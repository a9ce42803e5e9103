/*
 * Function object that calls closeDLScanner on the given view model each time.
 */
package onboarding

import app.quote.PersonalInfoViewModel

class CloseScannerRef(
    private val receiver: PersonalInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.closeDLScanner()
    }
}
