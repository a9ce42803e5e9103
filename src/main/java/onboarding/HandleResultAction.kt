/*
 * Adapts the license-scan callback by handing each LicenseScanResult, unchanged, to
 * PersonalInfoViewModel.onLicenseScanned.
 */
package onboarding

import app.quote.PersonalInfoViewModel
import scanner.ScanResult

internal class HandleResultAction(private val quoteParamsViewModel: PersonalInfoViewModel) :
    (ScanResult.LicenseScanResult) -> Unit {
    override fun invoke(licenseScanResult: ScanResult.LicenseScanResult) {
        quoteParamsViewModel.onLicenseScanned(licenseScanResult)
    }
}
