/*
 * Click action that navigates to the route NavRoute builds for AccountDetailsRoute.
 */
package account.navigation

import androidx.navigation.NavHostController
import app.navigation.NavRoute

class NavigateToRouteAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        val route = NavRoute.buildRoute(AccountDetailsRoute)
        navController.navigate(route)
    }
}
