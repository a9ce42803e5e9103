/*
 * Builds a driver's license scanning screen in Jetpack Compose from three layers: a live camera
 * preview, a top bar with a back button and title, and a bottom overlay with instructions and a
 * manual-entry button. DriverLicenseScanContent stacks these in a Box and passes its three
 * callbacks down. CameraPreview creates a PreviewView once, waits for the CameraX provider future,
 * then binds a Preview and an ImageAnalysis use case to the current lifecycle owner under a shared
 * viewport. The success callback is handed to BarcodeAnalyzer, which runs on a single background
 * thread that is shut down when the preview leaves composition.
 */
package app.scan

import android.content.res.Resources
import android.util.Log
import android.util.Rational
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quarebex.elbevex.R
import app.barchart.ui.AppComponents
import app.barchart.ui.PrimaryButton
import app.barchart.ui.SpacerHeight24
import com.google.mlkit.vision.barcode.common.Barcode
import theme.BodyTextStyle
import theme.textColor
import java.util.concurrent.Executors

/**
 * Later children of the Box draw over earlier ones, so the top bar and overlay sit above the
 * preview, and their solid backgrounds hide the preview behind them.
 */
@Composable
fun DriverLicenseScanContent(
    onClose: () -> Unit = {},
    onBack: () -> Unit = {},
    onScanSuccess: (Barcode.DriverLicense) -> Unit = {},
) {
    Scaffold {  innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            CameraPreview(onScanSuccess)

            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(8.dp))
                IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.scan_driver_s_license_title),
                    color = MaterialTheme.colorScheme.textColor(),
                    fontSize = 20.sp
                )
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                ScanOverlay(onClose = onClose)
            }
        }

    }
}

/**
 * The PreviewView and its bind task are created only once, in the AndroidView factory, so
 * recompositions do not rebind the camera. The task is a listener on the provider future, so it
 * runs only after the provider is ready, and it clears earlier bindings with unbindAll.
 */
@Composable
fun CameraPreview(successfulScan: (Barcode.DriverLicense) -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    var camera: Camera? = remember<Camera?> { null }
    val torchEnabled = remember { mutableStateOf(false) }
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val cameraController = remember { LifecycleCameraController(context) }

    // Lifecycle owner and executor for CameraX
    val lifecycleOwner = LocalLifecycleOwner.current
    val preview = remember { mutableStateOf<Preview?>(null) }
    val mainExecutor = ContextCompat.getMainExecutor(context)
    // get() blocks the calling thread until the provider future completes, so it is read lazily
    // from the bind task, which runs once the future has completed.
    val cameraProvider by lazy { cameraProviderFuture.get() }
    // Remembered so it survives recomposition; the DisposableEffect keyed on it shuts it down when
    // CameraPreview leaves composition, after which it accepts no new frames.
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) {
        onDispose { executor.shutdown() }
    }
    // A new analyzer is built on each recomposition, but the factory runs once and so keeps the
    // first one.
    val analyzer = BarcodeAnalyzer(successfulScan)
    // These are plain locals rather than state, so a size change does not recompose; the bind task
    // reads whatever onSizeChanged last wrote into the variables it captured.
    var previewHeight = 0
    var previewWidth = 0

    AndroidView(
        factory = { ctx ->
            val previewView = PreviewView(ctx)
            val task = Runnable {
                try {
                    val selector = CameraSelector.DEFAULT_BACK_CAMERA
                    cameraProvider.unbindAll()

                    // The viewport takes the preview's measured aspect ratio and the display
                    // rotation, so preview and analysis frames are cropped to the same visible
                    // area; for example, a 1080 by 1536 view gives a 1080:1536 ratio.
                    val viewPort = ViewPort.Builder(
                        Rational(previewWidth, previewHeight),
                        previewView.display.rotation
                    ).build()

                    val useCaseGroup = UseCaseGroup.Builder()
                        .setViewPort(viewPort)
                        .addUseCase(requireNotNull(preview.value))
                        .addUseCase(
                            ImageAnalysis.Builder().setTargetResolution(
                                Size(
                                    Resources.getSystem().displayMetrics.widthPixels,
                                    Resources.getSystem().displayMetrics.heightPixels
                                )
                            )
                                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                .build().apply {
                                    setAnalyzer(executor, analyzer)
                                }
                        )
                        .build()

                    // Binding to the lifecycle owner lets CameraX start and stop the camera with
                    // that lifecycle; the returned Camera is kept in camera.
                    camera = cameraProvider.bindToLifecycle(
                        lifecycleOwner,
                        selector,
                        useCaseGroup
                    )
                } catch (e: Exception) {
                    // Any binding failure is only logged, which leaves the preview unbound with no
                    // retry.
                    Log.e("CameraPreview", "Camera use case binding failed", e)
                }
            }
            cameraProviderFuture.addListener(task, mainExecutor)

            val previewUseCase = Preview.Builder().build()
            previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
            preview.value = previewUseCase

            // Apply the torch state only when the bound camera has a flash unit
            if (camera?.cameraInfo?.hasFlashUnit() == true) {
                camera?.cameraControl?.enableTorch(torchEnabled.value)
            }
            previewView.controller = cameraController

            previewView
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(0.8f)  // Video preview is 80% of the available height
            .onSizeChanged {
                previewHeight = it.height
                previewWidth = it.width
            }
    )
}

/**
 * The manual-entry button reuses onClose, so choosing to type the details leaves the scanner the
 * same way closing does.
 */
@Composable
fun ScanOverlay(onClose: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp),
    ) {
        SpacerHeight24()
        Text(
            text = stringResource(R.string.scan_license_overlay_text_1),
            color = MaterialTheme.colorScheme.textColor(),
            style = BodyTextStyle
        )
        SpacerHeight24()
        AppComponents.DefaultCard(
            contentPadding = PaddingValues(24.dp)
        ) {
            // The card content is drawn only when havingTroubleCard is non-null, and it is invoked
            // with the card's scope as receiver; when it is null the card stays empty.
            havingTroubleCard?.invoke(this)
        }
        SpacerHeight24()
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.enter_id_details_manually),
            clicker = onClose
        )
        SpacerHeight24()
    }
}
