/*
 * Hosts a camera barcode scanner: onCreateView binds the layout, wires a CameraSource to the
 * graphic overlay and observes the view model's state and result events for the view's lifetime.
 * onResume installs a fresh BarcodeFrameProcessor and moves the model to DETECTING. startScanning
 * and stopScanning attach or release the camera through the preview, guarded by the model's
 * isRunning flag. onPause stops scanning and onDestroy stops the source. pendingData survives
 * recreation in the saved bundle under "DL".
 */
package com.quarebex.elbevex.utils.barcodescanner

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.barcodescan.BarcodeResultHandler
import app.barcodescan.BarcodeScannerStateObserver
import app.barcodescan.ClickActionParcelable
import app.databinding.BarcodeScannerBindingBase
import barcodedetection.BarcodeFrameProcessor
import androidx.databinding.DataBindingUtil
import camera.CameraSource
import camera.ScannerViewModel
import com.google.android.material.chip.Chip
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.barcodescanner.camera.CameraSourcePreview
import com.quarebex.elbevex.utils.barcodescanner.camera.GraphicOverlay
import java.io.IOException

class BarcodeScannerFragment : Fragment(), View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var cameraSource: CameraSource? = null

    var preview: CameraSourcePreview? = null

    var overlay: GraphicOverlay? = null

    var flashButton: ImageView? = null
    var promptChip: Chip? = null
    var promptAnimator: AnimatorSet? = null

    var scanState: ScannerViewModel.ScanState? = null
    lateinit var mBinding: BarcodeScannerBindingBase

    var pendingData: ClickActionParcelable? = null

    val viewModel: ScannerViewModel by viewModels()

    fun startScanning() {
        // With no camera source there is nothing to start, and the isRunning guard below makes
        // repeat calls no-ops while a session is active.
        val source = cameraSource ?: return

        if (!viewModel.isRunning) {
            try {
                viewModel.isRunning = true
                // Results left from an earlier session are cleared before the preview begins
                // delivering frames.
                viewModel.pendingResults.clear()
                preview?.also {
                    it.cameraSource = source
                    it.startRequested = true
                    it.start()
                }
            } catch (e: IOException) {
                // If the preview fails to start, the source is stopped and dropped, so later
                // startScanning calls return early until onCreateView builds a new one.
                source.stop()
                cameraSource = null
            }
        }

    }

    fun stopScanning() {
        if (viewModel.isRunning) {
            viewModel.isRunning = false
            flashButton?.isSelected = false
            // The camera is released through the preview's reference and detached from it; the
            // fragment's cameraSource field is kept, so startScanning can attach it again.
            preview?.also { p ->
                p.cameraSource
                    ?.also { s ->
                        s.releaseCamera()
                        p.cameraSource = null
                        p.startRequested = false
                    }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.close_button -> activity?.also { it.onBackPressed() }
            // The button's selected state mirrors the torch. Turning off clears the selection even
            // without a source, but turning on marks it selected only when a source exists to
            // switch.
            R.id.flash_button -> flashButton?.also { ib ->
                if (ib.isSelected) {
                    ib.isSelected = false
                    cameraSource?.let { it.setFlashMode(Camera.Parameters.FLASH_MODE_OFF) }
                } else {
                    cameraSource?.let {
                        ib.isSelected = true
                        it.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so no layout params come from container; the non-null
        // assertion throws if the layout has no data binding.
        mBinding = DataBindingUtil.bind<BarcodeScannerBindingBase>(
            inflater.inflate(R.layout.fragment_barcode_scan, null, false)
        )!!
        // A value already set on pendingData wins over the saved one; the bundle is read only on
        // recreation.
        if (pendingData == null && savedInstanceState != null) {
            // From API 33 the read is typed; older releases use the untyped
            // getParcelable.
            pendingData = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable("DL", ClickActionParcelable::class.java)
            } else {
                savedInstanceState.getParcelable("DL")
            }
        }

        preview = mBinding.cameraPreview

        val graphicOverlay = mBinding.graphicOverlay
        graphicOverlay.setOnClickListener(this)
        cameraSource = CameraSource(graphicOverlay)

        overlay = graphicOverlay

        promptChip = mBinding.chip
        // The enter animation is loaded from the activity's base context and aimed at the prompt
        // chip.
        promptAnimator = AnimatorInflater.loadAnimator(activity?.baseContext, R.animator.bottom_prompt_chip_enter) as AnimatorSet
        promptAnimator!!.setTarget(promptChip)

        mBinding.firstImage.setOnClickListener(this)
        flashButton = mBinding.secondImage.also { it.setOnClickListener(this) }

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // rather than the fragment.
        viewModel.stateEvents.observe(viewLifecycleOwner, BarcodeScannerStateObserver(this))
        viewModel.resultEvents.observe(viewLifecycleOwner, BarcodeResultHandler(this))

        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop here ends the source for good, unlike stopScanning, which only releases the camera.
        cameraSource?.stop()
        cameraSource = null
    }

    override fun onPause() {
        super.onPause()
        scanState = ScannerViewModel.ScanState.NOT_STARTED
        stopScanning()
    }

    override fun onResume() {
        super.onResume()
        // isRunning is reset so that the next startScanning call is not skipped after a pause.
        viewModel.isRunning = false
        scanState = ScannerViewModel.ScanState.NOT_STARTED
        cameraSource?.also {
            // overlay is set in onCreateView, which runs before onResume; the assertion relies on
            // that order.
            val processor = BarcodeFrameProcessor(overlay!!, viewModel)
            it.graphicOverlay.clear()
            // Swap in the new processor, stopping the one it replaces.
            synchronized(it.processorLock) {
                it.frameProcessor?.stop()
                it.frameProcessor = processor
            }
        }

        viewModel.setScanState(ScannerViewModel.ScanState.DETECTING)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key "DL" must match the one read back in onCreateView.
        outState.putParcelable("DL", pendingData)
        super.onSaveInstanceState(outState)
    }
}
