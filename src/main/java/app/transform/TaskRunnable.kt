/*
 * Performs one of four deferred actions chosen by mode on two captured values. It completes a
 * frame capture, finishes a synchronized session, processes a capture input with outcomes posted
 * to another executor, or runs a command only while a guarded executor has not been shut down.
 */
package app.transform

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.barcodescan.GuardedExecutor
import framecapture.FrameCaptureListener
import framecapture.FrameCaptureResult
import imagepipeline.CaptureProcessingStage
import java.util.Objects

class TaskRunnable(val mode: Int, val target: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (this.target as FrameCaptureListener).onCompleted(this.second as FrameCaptureResult?)
            1 -> {
                val session = this.target as SynchronizedSession
                val closedSession = this.second as SessionHandle?
                val repository = session.repository
                // Both collections are updated under the repository lock, so other threads never
                // see the session removed from one but not the other. finish and the state
                // callback run only after the lock is released.
                synchronized(repository.lock) {
                    repository.sessions.remove(session)
                    repository.pendingSessions.remove(session)
                }
                session.finish(closedSession)
                // A missing state callback throws NullPointerException here, after finish has
                // already run.
                Objects.requireNonNull(session.stateCallback)
                session.stateCallback.onFinished(closedSession)
            }
            2 -> {
                val stage = this.target as CaptureProcessingStage
                val input = this.second as CaptureProcessingStage.Input
                val request = input.getRequest()
                // Success and every failure are posted to the executor from e_2.m() rather than
                // delivered inline. Out-of-memory errors and other runtime exceptions are wrapped
                // as ERROR_UNKNOWN capture exceptions, so the failure path always receives one
                // exception type.
                try {
                    val image = stage.process(input)
                    com.google.gson.internal.e_2.m().execute(TaskRunner(2, request, image))
                } catch (e: ImageCaptureException) {
                    com.google.gson.internal.e_2.m().execute(ClaimsDashboardViewModel(1, request, e))
                } catch (e: OutOfMemoryError) {
                    val imageCaptureException = ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Processing failed due to low memory.", e)
                    com.google.gson.internal.e_2.m().execute(ClaimsDashboardViewModel(1, request, imageCaptureException))
                } catch (e: RuntimeException) {
                    val imageCaptureException2 = ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Processing failed.", e)
                    com.google.gson.internal.e_2.m().execute(ClaimsDashboardViewModel(1, request, imageCaptureException2))
                }
            }
            else -> {
                val executor = this.target as GuardedExecutor
                val command = this.second as Runnable
                // The shutdown flag is read once, just before running; once it is set, the command
                // is dropped without any notice.
                if (!executor.shutdown.get()) {
                    command.run()
                }
            }
        }
    }
}
