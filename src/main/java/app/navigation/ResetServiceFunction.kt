/*
 * No-argument callback that forwards to PersonalInfoViewModel.resetService.
 */
package app.navigation

import app.quote.PersonalInfoViewModel

class ResetServiceFunction(
    private val receiver: PersonalInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.resetService()
    }

}
