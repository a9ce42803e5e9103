package app.actions

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import io.reactivex.rxjava3.functions.Action

/**
 * Work the application runs off the main thread when Intune tells it to. [kind] 5 answers
 * WIPE_USER_DATA: the app's data is erased and the app is closed, as clearing its data in the
 * device settings does.
 */
class ApplicationAction(@JvmField val application: Application, @JvmField val kind: Int) : Action {
    override fun run() {
        if (kind == 5) {
            val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.clearApplicationUserData()
        }
    }
}
