/*
 * Callback with no arguments that calls the held activity's ensureSignedIn with a null argument.
 */
package app.bootstrap

import com.quarebex.elbevex.MyMobileOfficeActivity
import kotlin.jvm.internal.Lambda

class ActivityClearLambda(@JvmField val activity: MyMobileOfficeActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.ensureSignedIn(null)
    }
}
