/*
 * Runs one cleanup action on a single target, chosen by kind: removing a surface from w2_2.m,
 * finishing each output of a q0.z_2, stopping a player, or notifying each listener that an effect
 * has completed. Kind 1 and any other unmatched value fall to the last branch.
 */
package app.transform

import android.util.Log
import androidx.camera.core.impl.DeferrableSurface
import app.transform.w2_2

@Suppress("UNCHECKED_CAST")
class CleanupRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val surface = target as DeferrableSurface?
                w2_2.m.remove(surface)
            }
            2 -> {
                // A null map c is skipped. Otherwise o is set only after d() returns for that
                // output, so an exception from d() leaves that output's o unset and ends the loop.
                val outputs = (target as q0.z_2).c
                if (outputs != null) {
                    for (output in outputs.values as Collection<q0.v_2>) {
                        i0.n_2.a()
                        output.d()
                        output.o = true
                    }
                }
            }
            3 -> {
                val player = target as a1.p_2
                // B is set before A is checked, so it becomes true even when A is false and
                // nothing is stopped.
                player.B = true
                if (player.A) {
                    player.e.stop()
                    player.i()
                }
            }
            4 -> {
                val effect = target as androidx.fragment.app.d_2.g_2
                // The message is logged only when verbose logging is enabled for the
                // FragmentManager tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                for (info in effect.c) {
                    info.a.c(effect)
                }
            }
            else -> {
                a8.p_2.f(target)
                // Always ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
