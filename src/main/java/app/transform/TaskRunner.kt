/*
 * Runs one of eight tasks on a pair of arguments whose types depend on kind, and casts them at run
 * time. The branches prune capture-result listeners, complete an image-capture request, wire a
 * surface request into a processing pipeline, notify response listeners, or forward both arguments
 * to a static helper. Kind 1 throws outright. Kind 6 catches and logs its exception once per
 * listener, so every listener is visited.
 */
package app.transform

import android.hardware.camera2.TotalCaptureResult
import android.graphics.Typeface
import android.util.LongSparseArray
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import kotlin.jvm.internal.Ref
import app.transform.s_2

@Suppress("UNCHECKED_CAST")
class TaskRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callbackSet = first as s_2.b_2
                val totalCaptureResult = second as TotalCaptureResult?
                val completed = HashSet<s_2.c_2>()
                val listeners = callbackSet.a as HashSet<s_2.c_2>
                for (listener in listeners) {
                    if (listener.a(totalCaptureResult)) {
                        completed.add(listener)
                    }
                }
                if (!completed.isEmpty()) {
                    listeners.removeAll(completed)
                }
            }
            1 -> {
                first as w.v_2.a_2
                // Always ends in a NullPointerException.
                throw NullPointerException()
            }
            2 -> {
                val callback = first as e0.a0_2
                val image = second as androidx.camera.core.d_2?
                val request = callback.e as e0.b0_2
                i0.n_2.a()
                // Nothing is done once request.g is true. Otherwise a8.b0_2.m is given whether
                // request.c.e is done, together with a message requiring onImageCaptured() before
                // onFinalResult().
                if (!request.g) {
                    a8.b0_2.m(request.c.e.isDone, "onImageCaptured() must be called before onFinalResult()")
                    request.a()
                    val captureRequest = request.a
                    // The image is not handled on this thread; it goes to an e0.n0_2 task on the
                    // executor from captureRequest.a().
                    captureRequest.a().execute(e0.n0_2(0, captureRequest, image))
                }
            }
            3 -> {
                val processor = first as q0.l_2
                val surfaceRequest = second as c0.a1_2
                val surface = surfaceRequest.b0(processor.c, q0.i_2(processor, surfaceRequest))
                val pipeline = processor.a
                pipeline.d(true)
                pipeline.c()
                val outputs = pipeline.b
                // The surface is added to pipeline.b with q0.o_2.t only if it is absent, so an
                // existing entry keeps its value. processor.h is updated either way, mapping this
                // request to its surface.
                if (!outputs.containsKey(surface)) {
                    outputs.put(surface, q0.o_2.t)
                }
                processor.h.put(surfaceRequest, surface)
            }
            4 -> {
                b3.a_2.b_2.a(first as b3.a_2, second as LongSparseArray<*>?)
            }
            5 -> {
                (first as i5.g_2.e_2).d(second as Typeface?)
            }
            6 -> {
                val listeners = first as Collection<z8.p_2>
                val processedEvent = second as Ref.ObjectRef<u8.b_2>
                for (listener in listeners) {
                    // element is read from the shared reference on each pass, so a replacement
                    // made between listeners is seen by the next one.
                    val event = processedEvent.element
                    try {
                        // Always ends in a NullPointerException, which is logged below.
                        throw NullPointerException()
                    } catch (e: Exception) {
                        e3.g_2.c("MobileCore", "ResponseListenerContainer", "Exception thrown for EventId " + event.b + ". " + e)
                    }
                }
            }
            else -> {
                `RemoteConfigKt$configUpdates$1$registration$1`.a(first as hk.q_2, second as ConfigUpdate)
            }
        }
    }
}
