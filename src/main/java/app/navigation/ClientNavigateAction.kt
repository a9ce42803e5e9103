/*
 * A function object that takes a client id and opens that client's account details as an existing
 * account, not a new one.
 */
package app.navigation

import account.navigation.AccountDetailsRoute
import androidx.navigation.NavController

class ClientNavigateAction(
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(clientId: String) {
        val route = AccountDetailsRoute.buildRoute(clientId = clientId, isNewAccount = false)
        navController.navigate(route)    }

}
