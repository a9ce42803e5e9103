/*
 * Reacts to Intune MAM compliance-status notifications for one activity. When compliant it
 * requests a token through TokenManager with this activity's callbacks; when not compliant it runs
 * the compliance callback directly and ends sign-in. Every other status or type is ignored.
 */
package app.bootstrap

import app.auth.TokenManager
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiver
import com.microsoft.intune.mam.policy.MAMCAComplianceStatus
import com.microsoft.intune.mam.policy.notification.MAMComplianceNotification
import com.microsoft.intune.mam.policy.notification.MAMNotification
import com.microsoft.intune.mam.policy.notification.MAMNotificationType
import com.quarebex.elbevex.MyMobileOfficeActivity

class ActivityNotificationReceiver(
    @JvmField val activity: MyMobileOfficeActivity,
    @JvmField val callerActivity: MyMobileOfficeActivity
) : MAMNotificationReceiver {
    override fun onReceive(notification: MAMNotification): Boolean {
        if (notification.type == MAMNotificationType.COMPLIANCE_STATUS) {
            // The cast relies on the type check above; a COMPLIANCE_STATUS notification that is
            // not a MAMComplianceNotification would throw ClassCastException.
            val complianceStatus = (notification as MAMComplianceNotification).complianceStatus
            when (complianceStatus) {
                MAMCAComplianceStatus.COMPLIANT -> {
                    // Both callbacks wrap activity, while the application context comes from
                    // callerActivity, which can be a different instance.
                    TokenManager.acquireToken(
                        callerActivity.applicationContext,
                        "AgencyMobility-amsCustomer",
                        ActivityCallbackLambda(activity),
                        ActivityClearLambda(activity),
                        NoOpStringLambda.instance
                    )
                }
                MAMCAComplianceStatus.NOT_COMPLIANT -> {
                    activity.viewModel.complianceCallback?.invoke()
                    activity.signInInProgress = false
                }
                else -> {}
            }
        }
        // Returns true for every notification, including types and statuses this receiver ignores.
        return true
    }
}
