/*
 * Closes the camera frame when the barcode scan task finishes, on success or failure, which
 * releases the frame back to CameraX.
 */
package app.scan

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

internal class ImageProxyCloser(private val imageProxy: ImageProxy) : OnCompleteListener<List<Barcode>> {

    override fun onComplete(task: Task<List<Barcode>>) {
        imageProxy.close()
    }
}
