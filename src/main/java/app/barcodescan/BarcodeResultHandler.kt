/*
 * Hands a license scan result to the fragment's pending click action, then clears the view model's
 * latest result; null, other result kinds or no pending data do nothing.
 */
package app.barcodescan

import scanner.ScanResult
import com.quarebex.elbevex.utils.barcodescanner.BarcodeScannerFragment

internal class BarcodeResultHandler(private val fragment: BarcodeScannerFragment) : Function1<ScanResult?, Unit> {
  override fun invoke(scanResult: ScanResult?) {
    if (scanResult == null) return
    val licenseScanResult = scanResult as? ScanResult.LicenseScanResult ?: return
    val pendingData = fragment.pendingData ?: return
    pendingData.clickAction.invoke(licenseScanResult)
    fragment.viewModel.latestResult.value = null
  }
}
