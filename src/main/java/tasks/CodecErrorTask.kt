/*
 * Runs one of several unrelated actions chosen by kind, casting first and second to the types that
 * branch expects, so a mismatched kind and payload ends in ClassCastException. Kind 1 passes a
 * camera object to a receiver, kind 2 calls b on the controller from an o0_2, kind 3 reports a
 * MediaCodec error to an encoder depending on its state, and kind 4 passes each operation's view
 * and a ViewGroup to that operation's handler.
 */
package tasks

import android.media.MediaCodec
import android.view.ViewGroup

import e0.o0_2

import f0.k0_2

import java.util.Objects

class CodecErrorTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
):Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                first as Callbacks.TwoArgCallback
                throw NullPointerException()
            }

            1 -> {
                val target = first as androidx.camera.core.e_2
                val receiver = second as k0_2.a_2
                receiver.a(target)
                return
            }

            2 -> {
                val binFragment1 = first as o0_2
                val binFragment2 = second as c0.k0_2.g_2
                val binSpecialEffectsController = binFragment1.f()
                Objects.requireNonNull(binSpecialEffectsController)
                Objects.requireNonNull(binFragment2)
                binSpecialEffectsController.b()
                return
            }

            3 -> {
                val mediaCodecCallback = first as a1.p_2.d_2
                val codecException = second as MediaCodec.CodecException
                val encoder = mediaCodecCallback.`this$0`
                // Ordinals 0, 7 and 8 ignore the error, 1 through 6 call b with code 1 and the
                // exception's message, and any other ordinal throws with the state in the message.
                when (encoder.t.ordinal) {
                    0, 7, 8 -> {
                    }
                    1, 2, 3, 4, 5, 6 -> encoder.b(1, codecException.message, codecException)
                    else -> throw IllegalStateException("Unknown state: " + encoder.t)
                }
            }

            4 -> {
                val binFragment = first as androidx.fragment.app.d_2.g_2
                val binEffectView = second as ViewGroup
                for (binAnimationInfo in binFragment.c) {
                    val cxOperation = binAnimationInfo.a
                    val view = cxOperation.c.view
                    // Operations whose fragment has no view are skipped.
                    if (view != null) {
                        cxOperation.a.a(view, binEffectView)
                    }
                }
            }

            else -> {
                a8.p_2.f(first)
                second as String
                throw NullPointerException()
            }
        }
    }
}
