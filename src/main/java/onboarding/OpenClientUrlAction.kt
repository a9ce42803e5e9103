/*
 * Navigates to the account-details route for the view model's clientId, read at the moment of the
 * call, passing true as the route's second argument.
 */
package onboarding

import account.navigation.AccountDetailsRoute
import androidx.navigation.NavController
import app.quote.NewQuoteViewModel

internal class OpenClientUrlAction(
    private val navigator: NavController,
    private val accountQuoteViewModel: NewQuoteViewModel,
) : () -> Unit {
    override fun invoke() {
        val clientUrl =
            AccountDetailsRoute.buildRoute(
                accountQuoteViewModel.clientId,
                true,
            )

        navigator.navigate(clientUrl)
    }
}
