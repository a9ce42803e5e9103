/*
 * Feeds camera frames to an ML Kit scanner restricted to PDF417 codes and hands any decoded
 * driver's licence to the caller. Each frame's detection result goes to ScanResultHandler.
 * ImageProxyCloser closes the frame once the scan task completes, whether it succeeded or failed.
 */
package app.scan

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

internal class BarcodeAnalyzer(
    private val successfulScan: ((Barcode.DriverLicense) -> Unit)
) : ImageAnalysis.Analyzer {

    private val scanner: BarcodeScanner

    init {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_PDF417)
            .build()

        scanner =
            BarcodeScanning.getClient(options)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        // A frame whose media image is null is skipped and no scan is started for it.
        imageProxy.image?.let { image ->
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            // Passing the frame's rotation lets ML Kit turn the image upright before decoding.
            val inputImage = InputImage.fromMediaImage(image, rotationDegrees)
            scanner.process(inputImage).addOnSuccessListener(
                ScanResultHandler(
                    successfulScan,
                    imageProxy
                )
            ).addOnCompleteListener(ImageProxyCloser(imageProxy))
        }
    }
}
