/*
 * Acts as the success listener by delegating to a lambda: every barcode that carries driver's
 * licence data goes to the callback, and the frame is closed after each one.
 */
package app.scan

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode

internal class ScanResultHandler(
    private val callback: ((Barcode.DriverLicense) -> Unit),
    private val imageProxy: ImageProxy
) : (List<Barcode>) -> Unit by { results ->
    results.forEach {
        val licenseScanResult = it.driverLicense
        if (licenseScanResult != null) {
            callback.invoke(licenseScanResult)
            imageProxy.close()
        }
    }
}
