/*
 * Wraps PersonalInfoViewModel.makeCreateOpportunityRequest as a no-argument callback for screens
 * that take () -> Unit.
 */
package app.navigation

import app.quote.PersonalInfoViewModel

class CreateOpportunityFunction(
    private val receiver: PersonalInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.makeCreateOpportunityRequest()
    }

}
