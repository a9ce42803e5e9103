/*
 * Registers each account route, with its declared arguments, on the navigation graph and binds it
 * to a screen object built from the nav controller and, for most routes, the analytics tracker.
 * The screens of the first five routes are built once, while the graph is built, and reused each
 * time their route composes. The later routes build a new screen object inside their content
 * lambda on every composition. Each lambda gets the animated scope as this and the back-stack
 * entry as it, and passes them on.
 */
package account.navigation

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker

/** The account hub's destinations: the account overview, e-mailing its auto ID cards, its opportunities, saved quotes and the edit form. */
fun NavGraphBuilder.accountNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    // The refresh flag is created here, when the graph is built and outside any remember, and is
    // handed to the content object rather than kept inside the composable.
    composable(AccountDetailsRoute.routeWithArgs, AccountDetailsRoute.arguments,
        content = AccountScreenContent(analytics, mutableStateOf(false), navController))
    val idCards = OpportunityListScreen(navController, analytics)
    composable(SendIdCardRoute.routeWithArgs, SendIdCardRoute.arguments) { idCards.Composable(this, it) }
    // This one is invoked as a function with the scope and entry, unlike the others, which call
    // their Composable method.
    val opportunities = ViewModelNavComposable(navController)
    composable(AccountOpportunitiesRoute.routeWithArgs, AccountOpportunitiesRoute.arguments) { opportunities(this, it) }
    val quotes = AccountOpportunitiesScreen(navController, analytics)
    composable(AccountQuotesRoute.routeWithArgs, AccountQuotesRoute.arguments) { quotes.Composable(this, it) }
    val editAccount = CydeTroDetailScreen(navController, analytics)
    composable(EditAccountRoute.routeWithArgs, EditAccountRoute.arguments) { editAccount.Composable(this, it) }
    composable(CydeTroRoute.routeWithArgs, CydeTroRoute.arguments) { ScreenContent(navController, analytics)(it) }
    composable(WeldaNoRoute.routeWithArgs, WeldaNoRoute.arguments) { AccountDetailsScreen(navController, analytics)(this, it) }
    composable(CreateTaskRoute.routeWithArgs, CreateTaskRoute.arguments) { AccountNotificationsScreen(navController, analytics)(this, it) }
    composable(CreateOpportunitiesRoute.routeWithArgs, CreateOpportunitiesRoute.arguments) { AccountNewMessageContent(navController, analytics)(this, it) }
    composable(AccountBillsRoute.routeWithArgs, AccountBillsRoute.arguments) { AccountBillingScreen(navController, analytics)(this, it) }
    composable(BillDetailsRoute.routeWithArgs, BillDetailsRoute.arguments) { AccountBillingContent(navController, analytics)(this, it) }
    composable(ClaimsSummaryRoute.routeWithArgs, ClaimsSummaryRoute.arguments) { CydeTroScreen(navController)(it) }
}
