/*
 * Function object passing each token to the view model's makeCreateAccountRequest.
 */
package onboarding

import app.quote.PersonalInfoViewModel

class CreateAccountRef(
    private val receiver: PersonalInfoViewModel,
) : (String) -> Unit {
    override fun invoke(token: String) {
        receiver.makeCreateAccountRequest(token)
    }
}
