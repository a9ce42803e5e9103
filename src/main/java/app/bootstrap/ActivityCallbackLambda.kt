/*
 * Callback that runs the activity view model's compliance callback, if one is set, then clears
 * signInInProgress.
 */
package app.bootstrap

import com.quarebex.elbevex.MyMobileOfficeActivity
import kotlin.jvm.internal.Lambda

class ActivityCallbackLambda(@JvmField val activity: MyMobileOfficeActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.viewModel.complianceCallback?.invoke()
        activity.signInInProgress = false
    }
}
