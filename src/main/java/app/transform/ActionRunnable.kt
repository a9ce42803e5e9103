/*
 * Runs one of nine actions on a single captured target, with the integer kind fixed at
 * construction choosing the branch. Each branch casts target to the type that branch expects, so a
 * kind paired with the wrong target fails with ClassCastException only when run() executes. Most
 * branches forward to one method of the target. Kind 2 swaps a pending value under a lock, kind 5
 * replays a stored hover-exit event, and any kind outside 0 to 7 updates a YubiKey prompt's text.
 */
package app.transform

import android.os.RemoteException
import android.util.Log
import android.view.MotionEvent
import com.quarebex.elbevex.R
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity
import app.transform.g3_2
import app.transform.r0_2

class ActionRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as r0_2.d_2).c()
            1 -> g3_2.u(target as g3_2)
            2 -> {
                val analyzer = target as androidx.camera.core.c_2
                // The null check and the reset of v happen under the lock on u, so other code that
                // synchronizes on u never sees them half done. Clearing v before calling f means
                // the same cached value is handed to f at most once.
                synchronized(analyzer.u) {
                    analyzer.w = null
                    val cachedImage = analyzer.v
                    if (cachedImage != null) {
                        analyzer.v = null
                        analyzer.f(cachedImage)
                    }
                }
            }
            3 -> (target as c0.k1_2).d()
            4 -> (target as q0.v_2).d()
            5 -> {
                val view = target as androidx.compose.ui.platform.a_2
                view.K0 = false
                // E0 is force-unwrapped, so this branch needs a stored event. A null throws
                // NullPointerException, and a stored event that is not ACTION_HOVER_EXIT fails the
                // check below with IllegalStateException.
                val event = view.E0!!
                check(event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) { "The ACTION_HOVER_EXIT event was not cleared." }
                view.o0(event)
            }
            6 -> {
                for (listener in (target as androidx.fragment.app.x_2).o) {
                }
            }
            7 -> {
                target as androidx.room.n_2
                try {
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            else -> {
                val activity = target as YubiKeyPromptActivity
                // Flag n chooses the text: true selects the plug-in-or-tap string and false the
                // plug-in-only string.
                activity.x.setText(if (activity.n) R.string.yubikit_prompt_plug_in_or_tap else R.string.yubikit_prompt_plug_in)
            }
        }
    }
}
