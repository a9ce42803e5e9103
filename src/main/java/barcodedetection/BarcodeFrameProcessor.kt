package barcodedetection

import camera.FrameMetadata
import camera.FrameProcessor
import camera.ScannerViewModel
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.quarebex.elbevex.utils.barcodescanner.camera.GraphicOverlay
import scanner.ScanResult
import java.nio.ByteBuffer

/**
 * The legacy scanner's frame processor: reads each NV21 camera frame for a driver's licence's PDF417 code with ML Kit.
 * A licence read becomes the view model's latest result and ends the scan (VALUE_DETECTED).
 */
class BarcodeFrameProcessor(
    private val graphicOverlay: GraphicOverlay,
    private val viewModel: ScannerViewModel
) : FrameProcessor {
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_PDF417).build()
    )

    /** Runs on the camera's processing thread, so it waits for ML Kit and posts its result to the main thread. */
    override fun process(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        val image = InputImage.fromByteBuffer(
            data, frameMetadata.width, frameMetadata.height, frameMetadata.rotation, InputImage.IMAGE_FORMAT_NV21
        )
        val license = Tasks.await(scanner.process(image)).firstNotNullOfOrNull { it.driverLicense } ?: return
        viewModel.latestResult.postValue(
            ScanResult.LicenseScanResult(
                license.firstName, license.lastName, license.licenseNumber, license.addressStreet,
                license.addressCity, license.addressState, license.addressZip, license.birthDate
            )
        )
        viewModel.stateEvents.postValue(ScannerViewModel.ScanState.VALUE_DETECTED)
    }

    override fun stop() = scanner.close()
}
