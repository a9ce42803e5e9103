/*
 * Function object handing each ML Kit DriverLicense barcode result, unchanged, to the view model's
 * updatePersonalInfo.
 */
package onboarding

import app.quote.PersonalInfoViewModel
import com.google.mlkit.vision.barcode.common.Barcode

class UpdatePersonalInfoRef(
    private val receiver: PersonalInfoViewModel,
) : (Barcode.DriverLicense) -> Unit {
    override fun invoke(result: Barcode.DriverLicense): Unit {
        receiver.updatePersonalInfo(result)
    }
}
