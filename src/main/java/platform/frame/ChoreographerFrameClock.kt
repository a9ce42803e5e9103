package platform.frame

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [MonotonicFrameClock] that defers work to `Choreographer` for Android platform support.
 *
 * Calling [withFrameNanos] schedules a callback that will be run by the next frame loop driven
 * by `Choreographer`'s vsync signal.
 */
class ChoreographerFrameClock(val choreographer: Choreographer,
                              val dispatcher: UploadDocumentViewModel?)
    : MonotonicFrameClock {

    /**
     * Suspends until the next frame and then runs onFrame with that frame's time. If the given
     * dispatcher, or else the coroutine's own interceptor, drives this same choreographer, the
     * callback joins that dispatcher's batch. Otherwise it is posted straight to the
     * choreographer.
     */
    override suspend fun <R>
            withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { co ->

        val toInvoke = dispatcher ?: co.context[ContinuationInterceptor] as? UploadDocumentViewModel

        val callback = FrameCallbackContinuation(co, this, onFrame)
        when {
            // Without a matching dispatcher, each call posts its own frame callback, and
            // cancelling removes it again.
            toInvoke == null || toInvoke.choreographer != choreographer -> {
                choreographer.postFrameCallback(callback)

                // try to remove the callback if scope is cancelled
                co.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
            }

            else -> {
                synchronized(toInvoke.lock) {
                    toInvoke.callbacks += callback

                    // schedule the vsync frame callback if needed
                    if (!toInvoke.scheduled) {
                        // The scheduled flag keeps the shared frameCallback posted at most once
                        // while callbacks pile up under the same lock.
                        toInvoke.scheduled = true
                        toInvoke.choreographer.postFrameCallback(toInvoke.frameCallback)
                    }
                }

                // Cancelling only drops this callback from the batch. The shared frameCallback
                // stays posted.
                co.invokeOnCancellation(RemoveFrameCallbackOnCancel(toInvoke, callback))
            }
        }
    }

    class RemoveFrameCallbackOnCancel(
        val dispatcher: UploadDocumentViewModel,
        val callback: Choreographer.FrameCallback
    ) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            synchronized(dispatcher.lock) {
                dispatcher.callbacks -= callback
            }
        }
    }

    class FrameCallbackContinuation<R>(
        val continuation: CancellableContinuation<R>,
        clock: ChoreographerFrameClock,
        val onFrame: (Long) -> R
    ) : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // runCatching turns an exception from onFrame into a failed resume, so it never
            // escapes into the choreographer's frame loop.
            continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
        }
    }
}
