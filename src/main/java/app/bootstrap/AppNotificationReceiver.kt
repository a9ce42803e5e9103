/*
 * Handles Intune MAM notifications for the whole application. It logs a successful enrollment,
 * runs ApplicationAction with argument 5 off the main thread when user data is to be wiped, and
 * reloads the MAM app configuration for the current identity into SessionManager on a config
 * refresh. Types are first mapped to small integers and then dispatched on those numbers.
 */
package app.bootstrap

import app.actions.ApplicationAction
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiver
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfigManager
import com.microsoft.intune.mam.policy.notification.MAMNotification
import com.microsoft.intune.mam.policy.notification.MAMNotificationType
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.NameFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class AppNotificationReceiver(@JvmField val application: ElbeVexApplication) : MAMNotificationReceiver {
    override fun onReceive(notification: MAMNotification): Boolean {
        val type = notification.type
        // The three handled types map to 1, 2 and 3; any other type gets -1, matches no branch and
        // still returns true.
        val NotificationTypeSwitchMap = when (type) {
            MAMNotificationType.MAM_ENROLLMENT_RESULT -> 1
            MAMNotificationType.WIPE_USER_DATA -> 2
            MAMNotificationType.REFRESH_APP_CONFIG -> 3
            else -> -1
        }
        val packName = application.logger
        if (NotificationTypeSwitchMap == 1) {
            packName.info("Enrolled Worked")
        } else if (NotificationTypeSwitchMap == 2) {
            // The try covers only building and subscribing; a failure inside the action happens
            // later on the io thread and is not caught here.
            try {
                val app = ApplicationAction(application, 5)
                val completable = Completable.fromAction(app).subscribeOn(Schedulers.io())
                val scheduler = AndroidSchedulers.mainThread()
                // subscribe() with no error handler sends errors from the action to RxJava's
                // global error handler.
                completable.observeOn(scheduler).subscribe()
            } catch (e: Exception) {
                packName.fine("Error when closing the app")
            }
        } else if (NotificationTypeSwitchMap == 3) {
            val eSharedPrefHelper = MAMAppConfigManager::class.java
            val appConfig = MAMComponents.get(eSharedPrefHelper)
            // When MAMComponents.get returns null, appConfig is cleared to null rather than
            // keeping the previous config.
            SessionManager.appConfig = (
                if (appConfig != null) {
                    appConfig.getAppConfig(NameFormatter.getIdentity(application.applicationContext))
                } else {
                    null
                }
            )
        }
        return true
    }
}
