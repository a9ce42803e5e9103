/*
 * Wraps PersonalInfoViewModel.makeCreateAccountRequest as a (String) -> Unit callback, passing the
 * string unchanged.
 */
package app.navigation

import app.quote.PersonalInfoViewModel

class CreateAccountFunction(
    private val receiver: PersonalInfoViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        receiver.makeCreateAccountRequest(value)
    }

}
