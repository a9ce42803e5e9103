/*
 * Performs one of four deferred calls chosen by mode, using two captured values. It reports a
 * frame-capture failure, runs a command and then calls executor.a(), passes a request error to an
 * optional callback, or hands a Crashlytics core and a settings provider to a static method.
 */
package app.transform

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import framecapture.FrameCaptureFailure
import framecapture.FrameCaptureListener
import requesterrors.ErrorCategory
import requesterrors.RequestError

class DispatchRunnable(val mode: Int, val first: Any?, val second: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> (this.first as FrameCaptureListener).onFailed(this.second as FrameCaptureFailure?)
            1 -> {
                val command = this.first as Runnable
                val executor = this.second as androidx.room.x_2
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            2 -> {
                val callback = this.first as ((RequestError) -> Any?)?
                val error = this.second as RequestError
                val category = ErrorCategory.DEFAULT
                callback?.invoke(error)
            }
            else -> CrashlyticsCore.f(this.first as CrashlyticsCore?, this.second as SettingsProvider?)
        }
    }
}
