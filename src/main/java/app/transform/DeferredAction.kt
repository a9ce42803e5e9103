/*
 * Holds up to three captured values and, on run, performs one of three actions chosen by mode.
 * Mode 0 registers a frame-capture listener and its executor on a camera control's session
 * callback. Mode 1 passes a rect and a view to a static helper. Every other mode validates the
 * first value and then throws.
 */
package app.transform

import android.graphics.Rect
import android.view.View
import checks.Target
import framecapture.FrameCaptureListener
import sqlquery.SqlQuery
import java.util.concurrent.Executor

class DeferredAction(val mode: Int, val first: Any?, val second: Any?, val third: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val control = this.first as CameraControl
                val executor = this.second as Executor?
                val callback = this.third as FrameCaptureListener?
                val sessionCallback = control.sessionCallback
                // The listener is both appended to the list and used as the key under which its
                // executor is stored, so the two entries stay paired.
                sessionCallback.callbacks.add(callback)
                sessionCallback.callbackExecutors.put(callback, executor)
            }
            1 -> {
                val impl = this.first as androidx.fragment.app.l0_2
                val view = this.second as View?
                val rect = this.third as Rect
                androidx.fragment.app.l0_2.j(rect, view)
            }
            else -> {
                Target.requireNull(this.first)
                val query = this.second as SqlQuery?
                val program = this.third as androidx.room.o_2?
                // The enclosing instance is always null here, so this path always throws.
                throw NullPointerException()
            }
        }
    }
}
