/*
 * Function object calling resetService on the given view model when invoked.
 */
package onboarding

import app.quote.PersonalInfoViewModel

class ResetServiceRef(
    private val receiver: PersonalInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.resetService()
    }
}
