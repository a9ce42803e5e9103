/*
 * Function object calling the view model's makeCreateOpportunityRequest on every invocation.
 */
package onboarding

import app.quote.PersonalInfoViewModel

class CreateOpportunityRef(
    private val receiver: PersonalInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.makeCreateOpportunityRequest()
    }
}
