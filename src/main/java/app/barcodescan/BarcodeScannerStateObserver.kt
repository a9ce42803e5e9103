/*
 * Applies each new scan state to the fragment: it stores the state, sets the prompt chip's text
 * and visibility, and starts or stops scanning. Null states and a state equal to the stored one
 * are ignored, so a repeated emission changes nothing.
 */
package app.barcodescan

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import camera.ScannerViewModel.ScanState
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.barcodescanner.BarcodeScannerFragment

internal class BarcodeScannerStateObserver(private val fragment: BarcodeScannerFragment) : Observer<ScanState?> {
  override fun onChanged(newScanState: ScanState?) {
    newScanState?.let {
      if (fragment.scanState != newScanState) {
        fragment.scanState = newScanState
        // Read before the switch alters visibility, because the fade below needs the chip's
        // earlier state; with no chip this is false.
        val shouldFadeIn = fragment.promptChip?.isGone == true
        when (newScanState) {
          ScanState.READY -> {
            fragment.promptChip?.visibility = VISIBLE
            fragment.promptChip?.setText(R.string.prompt_point_at_a_barcode)
            fragment.startScanning()
          }
          ScanState.SCANNING -> {
            fragment.promptChip?.visibility = VISIBLE
            fragment.promptChip?.setText(R.string.prompt_searching)
            fragment.stopScanning()
          }
          ScanState.CANDIDATE -> {
            fragment.promptChip?.visibility = VISIBLE
            fragment.promptChip?.setText(R.string.prompt_move_camera_closer)
            fragment.startScanning()
          }
          ScanState.VALUE_DETECTED -> {
            fragment.promptChip?.visibility = GONE
            fragment.stopScanning()
          }
          ScanState.BARCODE_SCANNING_FAILED -> {
            fragment.promptChip?.visibility = GONE
            fragment.stopScanning()
          }
          else -> {
            // Any other state hides the chip and leaves scanning as it is.
            fragment.promptChip?.visibility = GONE
          }
        }
        // Fade the prompt chip in when it went from gone to visible
        if (shouldFadeIn && fragment.promptChip?.visibility == VISIBLE) {
          val promptAnimator = fragment.promptAnimator
          // A running animator is left as is rather than restarted.
          if (promptAnimator != null && !promptAnimator.isRunning) {
            promptAnimator.start()
          }
        }
      }
    }
  }
}
