/*
 * Opens the account details route for a given client id, always flagged as an existing account
 * rather than a new one.
 */
package account.navigation

import androidx.navigation.NavController

class NavigateToClientIdAction(
    private val navigator: NavController
) : (String) -> Unit {
    override fun invoke(clientId: String) {
        navigator.navigate(
            route = AccountDetailsRoute.buildRoute(
                clientId = clientId,
                isNewAccount = false
            )
        )
    }

}
