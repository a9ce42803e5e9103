package camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import com.google.android.gms.common.images.Size
import com.quarebex.elbevex.utils.barcodescanner.camera.GraphicOverlay
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.IdentityHashMap

/**
 * Manages the camera in conjunction with an underlying [FrameProcessor]. This receives frames
 * from the camera and provides those frames as a multi-plane NV21 to the [FrameProcessor] for
 * detection.
 */
class CameraSource(val graphicOverlay: GraphicOverlay) {
    private val context: Context = graphicOverlay.context
    private var camera: Camera? = null
    private var rotation = 0

    private var previewSize: Size? = null

    private var processingThread: Thread? = null
    val processingRunnable = ProcessingRunnable()

    var frameProcessor: FrameProcessor? = null
    val processorLock = Any()
    /**
     * Keyed by array identity, so the array the camera hands back finds the ByteBuffer that wraps
     * it.
     */
    val bufferMap = IdentityHashMap<ByteArray, ByteBuffer>()

    /**
     * picture is null when no picture size shares the preview's aspect ratio.
     */
    private class SizePair(val preview: Size, val picture: Size?) {
        constructor(previewSize: Camera.Size, pictureSize: Camera.Size?) : this(
            Size(previewSize.width, previewSize.height),
            pictureSize?.let { Size(it.width, it.height) }
        )
    }

    /**
     * Opens the camera and applies the user settings.
     *
     * @throws IOException if camera cannot be found or preview cannot be processed
     */
    @Throws(IOException::class)
    fun createCamera(): Camera {
        val camera: Camera = Camera.open() ?: throw IOException("There is no back-facing camera.")
        try {
        val parameters = camera.parameters

        val sizePair =
            try {
                val previewSize = Size.parseSize("1920x1080")
                val pictureSize = Size.parseSize("1920x1080")
                require(parameters.supportedPreviewSizes.any { it.width == previewSize.width && it.height == previewSize.height } &&
                        parameters.supportedPictureSizes.any { it.width == pictureSize.width && it.height == pictureSize.height })
                SizePair(previewSize, pictureSize)
            } catch (e: Exception) {
                val targetWidth: Float
                val targetHeight: Float
                // In portrait the overlay's width and height are swapped, since camera sizes are
                // given in landscape.
                val isPortraitMode = graphicOverlay.context.resources.configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT
                if (isPortraitMode) {
                    targetWidth = graphicOverlay.height.toFloat()
                    targetHeight = graphicOverlay.width.toFloat()
                } else {
                    targetWidth = graphicOverlay.width.toFloat()
                    targetHeight = graphicOverlay.height.toFloat()
                }

                val ASPECT_RATIO_TOLERANCE = 0.01f
                val targetAspectRatio = targetWidth / targetHeight
                val cameraParams = camera.parameters
                val supportedPreviewSizes =
                    cameraParams.supportedPreviewSizes
                val supportedPictureSizes =
                    cameraParams.supportedPictureSizes

                val sizePairs: MutableList<SizePair> = ArrayList()
                for (previewSize in supportedPreviewSizes) {
                    val previewAspectRatio = previewSize.width.toFloat() / previewSize.height.toFloat()

                    // Takes the first picture size within 0.01 of the preview's ratio; the break
                    // keeps one pair per preview size.
                    for (pictureSize in supportedPictureSizes) {
                        val pictureAspectRatio = pictureSize.width.toFloat() / pictureSize.height.toFloat()
                        if (Math.abs(previewAspectRatio - pictureAspectRatio) < ASPECT_RATIO_TOLERANCE) {
                            sizePairs.add(SizePair(previewSize, pictureSize))
                            break
                        }
                    }
                }

                // With no matching ratios, every preview size is kept without a picture size.
                if (sizePairs.isEmpty()) {
                    for (previewSize in supportedPreviewSizes) {
                        sizePairs.add(SizePair(previewSize, null))
                    }
                }

                var selectedPair: SizePair? = null
                var minAspectRatioDiff = Float.MAX_VALUE

                for (sizePair in sizePairs) {
                    val previewSize = sizePair.preview
                    // Preview widths outside 400..1300 are never chosen here.
                    if (previewSize.width < 400 || previewSize.width > 1300) continue

                    val aspectRatio =
                        previewSize.width.toFloat() / previewSize.height.toFloat()
                    val diff = Math.abs(aspectRatio - targetAspectRatio)
                    // Ratios within tolerance of the best count as ties, and the wider preview
                    // wins. For a 16:9 target, 1280x720 beats 960x540.
                    if (Math.abs(diff - minAspectRatioDiff) < ASPECT_RATIO_TOLERANCE) {
                        if (selectedPair == null ||
                            selectedPair.preview.width < sizePair.preview.width
                        ) selectedPair = sizePair
                    } else if (diff < minAspectRatioDiff) {
                        minAspectRatioDiff = diff
                        selectedPair = sizePair
                    }
                }

                // Runs only when every width was out of range. Picks the size closest to 640x360
                // by summed distance; 720x480 scores 80 + 120 = 200.
                if (selectedPair == null) {
                    var minDiff = Int.MAX_VALUE
                    val TARGET_WIDTH = 640
                    val TARGET_HEIGHT = 360

                    for (sizePair in sizePairs) {
                        val size = sizePair.preview
                        val diff = Math.abs(size.width - TARGET_WIDTH) + Math.abs(
                            size.height - TARGET_HEIGHT
                        )
                        if (diff < minDiff) {
                            selectedPair = sizePair
                            minDiff = diff
                        }
                    }
                }

                selectedPair
            }

        // Reached only when the camera reports no preview sizes.
        if (sizePair == null) throw IOException("Could not find suitable preview size.")

        val previewSize = sizePair.preview
        parameters.setPreviewSize(previewSize.width, previewSize.height)
        this.previewSize = previewSize

        val pictureSize = sizePair.picture
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height)
        }

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val deviceRotation = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        val cameraIndex = 0
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraIndex, cameraInfo)
        // Adding 360 keeps the value non-negative before the modulo. Sensor 90 with device 270
        // gives (90 - 270 + 360) % 360 = 180.
        val angle = (cameraInfo.orientation - deviceRotation + 360) % 360
        this.rotation = angle
        camera.setDisplayOrientation(angle)
        parameters.setRotation(angle)

        var minInjust = Int.MAX_VALUE
        var previewFpsRange: IntArray? = null
        val desiredFps = 30
        for (range in camera.parameters.supportedPreviewFpsRange) {
            // Ranges are in fps times 1000, so 30 fps is 30000. [15000, 30000] scores 15000, and
            // [30000, 30000] scores 0 and wins.
            val injustMin = desiredFps * 1000 - range[0]
            val injustMax = desiredFps * 1000 - range[1]
            val injust = Math.abs(injustMin) + Math.abs(injustMax)
            if (injust < minInjust) {
                previewFpsRange = range
                minInjust = injust
            }
        }

        // Thrown only when no ranges are reported.
        previewFpsRange ?: throw IOException("Could not find suitable preview frames per second range.")

        parameters.setPreviewFpsRange(
            previewFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
            previewFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])
        // Must match the NV21 sizing in createPreviewBuffer.
        parameters.previewFormat = ImageFormat.NV21

        if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        }

        // Parameters take effect only when assigned back to the camera.
        camera.parameters = parameters
        camera.setPreviewCallbackWithBuffer(FramePreviewCallback(processingRunnable))

        // Four buffers let frames keep arriving while one is processed and another is pending.
        previewSize?.let {
            camera.addCallbackBuffer(createPreviewBuffer(it))
            camera.addCallbackBuffer(createPreviewBuffer(it))
            camera.addCallbackBuffer(createPreviewBuffer(it))
            camera.addCallbackBuffer(createPreviewBuffer(it))
        }

        return camera
        } catch (e: Exception) {
            camera.release()
            throw e
        }
    }

    /**
     * Opens the camera, shows its preview on [surfaceHolder] and starts the processing thread.
     * Does nothing while the camera is open.
     *
     * @throws IOException if the camera cannot be opened or its preview cannot be shown
     */
    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder) {
        if (camera != null) return
        camera = createCamera().apply {
            try {
                setPreviewDisplay(surfaceHolder)
                startPreview()
            } catch (e: Exception) {
                release()
                throw e
            }
        }
        synchronized(processingRunnable.lock) {
            processingRunnable.running = true
        }
        processingThread = Thread(processingRunnable).apply { start() }
    }

    /**
     * Creates one buffer for the camera preview callback. The size of the buffer is based off of
     * the camera preview size and the format of the camera image.
     *
     * @return a new preview buffer of the appropriate size for the current camera settings
     */
    private fun createPreviewBuffer(previewSize: Size): ByteArray {
        val bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21)
        val sizeInBits = previewSize.height.toLong() * previewSize.width * bitsPerPixel
        // 1280x720 at NV21's 12 bits per pixel is 11,059,200 bits, which is 1,382,400 bytes, plus
        // one: 1,382,401.
        val bufferSize = Math.ceil(sizeInBits / 8.0).toInt() + 1
        // Creating the byte array this way and wrapping it, as opposed to using .allocate(),
        // should guarantee that there will be an array to work with.
        val byteArray = ByteArray(bufferSize)
        val buffer = ByteBuffer.wrap(byteArray)
        check(buffer.hasArray() && Arrays.equals(buffer.array(), byteArray)) {
            // Check that the buffer is in a state to be used.
            "Failed to create valid buffer for camera source."
        }
        // Registered so FramePreviewCallback can map the camera's array back to this buffer.
        bufferMap[byteArray] = buffer
        return byteArray
    }

    /**
     * Stops the camera and releases the resources of the camera and underlying detector.
     */
    fun stop() {
        graphicOverlay.clear()
        // Releasing first ends the processing thread; holding processorLock keeps processor stop
        // from overlapping a process call in progress.
        releaseCamera()
        synchronized(processorLock) {
            frameProcessor?.stop()
        }
    }

    /**
     * Stops the processing thread and releases the camera and its preview buffers.
     */
    @Synchronized
    fun releaseCamera() {
        synchronized(processingRunnable.lock) {
            // Setting running false and notifying lets run() leave its wait, so the join below can
            // finish.
            processingRunnable.running = false
            processingRunnable.lock.notifyAll()
        }

        processingThread?.let { thread ->
            try {
                thread.join()
            } catch (e: InterruptedException) {}
            processingThread = null
        }

        camera?.let { cameraInstance ->
            cameraInstance.stopPreview()
            cameraInstance.setPreviewCallbackWithBuffer(null)
            try {
                cameraInstance.setPreviewDisplay(null)
            } catch (e: Exception) {}
            cameraInstance.release()
            camera = null
        }
        // Cleared after release, so frames in old arrays are no longer found.
        bufferMap.clear()
    }

    /**
     * Applies a new flash mode.
     * @param mode The mode specified in the Camera.Parameters class
     *             (e.g. Camera.Parameters.FLASH_MODE_ON).
     */
    fun setFlashMode(mode: String?) {
        // The parameters are read and written back. Any exception is ignored, and nothing happens
        // without a camera.
        try {
            val parameters = camera?.parameters
            parameters?.flashMode = mode
            camera?.parameters = parameters
        } catch (e: Exception) {}
    }

    /**
     * This runnable controls access to the underlying receiver, calling it to process frames when
     * available from the camera. This is designed to run detection on frames as fast as possible
     * (i.e., without unnecessary context switching or waiting on the next frame).
     *
     * While detection is running on a frame, new frames may be received from the camera. As these
     * frames come in, the most recent frame is held onto as pending. As soon as detection and its
     * associated processing are done for the previous frame, detection on the mostly recently
     * received frame will immediately start on the same thread.
     */
    inner class ProcessingRunnable : Runnable {
        val lock = Object()
        var running = true

        var pendingFrame: ByteBuffer? = null

        /** The camera source this runnable belongs to. */
        val source: CameraSource
            get() = this@CameraSource

        /**
         * Continuously manage incoming camera data frames. Waits for frames to be available from the
         * camera and sends each frame to the detection engine for analysis.
         */
        override fun run() {
            var data: ByteBuffer?
            while (true) {
                synchronized(lock) {
                    // The loop rechecks after every wakeup and leaves only when stopped or when a
                    // frame is pending.
                    while (running && pendingFrame == null) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            return
                        }
                    }
                    // Stopping wins over a pending frame.
                    if (!running) return

                    data = pendingFrame
                    // Cleared so that FramePreviewCallback does not hand this buffer back to the
                    // camera while it is being processed.
                    pendingFrame = null
                }

                try {
                    // processorLock is separate from lock, so new frames can queue while processing
                    // runs.
                    synchronized(processorLock) {
                        // previewSize is set by createCamera before frames can arrive.
                        val frameMetadata = FrameMetadata(previewSize!!.width, previewSize!!.height,
                            rotation)
                        if (data != null) frameProcessor?.process(data!!, frameMetadata, graphicOverlay)
                    }
                } catch (t: Exception) {
                } finally {
                    // Returns the array to the camera even when processing throws, so the four
                    // buffers are not used up.
                    camera?.let { cameraInstance ->
                        data?.let { buffer ->
                            cameraInstance.addCallbackBuffer(buffer.array())
                        }
                    }
                }
            }
        }
    }
}
