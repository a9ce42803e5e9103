package camera

import android.hardware.Camera
import android.util.Log

/**
 * Camera preview callback that hands each frame's buffer to the ProcessingRunnable, keeping at
 * most one pending frame.
 */
class FramePreviewCallback(private val processor: CameraSource.ProcessingRunnable) :
    Camera.PreviewCallback {
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val source = processor.source

        synchronized(processor.lock) {
            val pendingFrame = processor.pendingFrame
            if (pendingFrame != null) {
                // An older frame not yet taken is dropped, and its buffer goes back to the camera
                // so capture can continue.
                camera.addCallbackBuffer(pendingFrame.array())
                processor.pendingFrame = null
            }

            // Only arrays registered in CameraSource's buffer map are passed on.
            if (!source.bufferMap.containsKey(data)) {
                Log.d("CameraSource", "Skipping frame. Could not find ByteBuffer associated " +
                        "with the image data from the camera.")
                return
            }

            processor.pendingFrame = source.bufferMap[data]
            processor.lock.notifyAll()
        }
    }
}
