package camera

import com.quarebex.elbevex.utils.barcodescanner.camera.GraphicOverlay
import java.nio.ByteBuffer

/** Receives the camera's frames from [CameraSource], one at a time on its processing thread. */
interface FrameProcessor {
    fun process(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay)

    fun stop()
}
