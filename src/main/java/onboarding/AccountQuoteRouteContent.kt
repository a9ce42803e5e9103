/*
 * Wires the product-options screen to navigation on one controller: declining a quote opens the
 * select-product route, home pops back to the "home" entry, and back pops one entry.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.customerfound.ProductOptionsScreen

@Composable
fun AccountQuoteRouteContent(
    navigator: NavHostController,
    navBackStackEntry: NavBackStackEntry,
) {
    ProductOptionsScreen(
        goToQuote = NavigateToSelectProductQuotingLambda(navigator),
        noQuote = NavigateToAccountScreenAction(navigator),
        onHome = NavigateHomeAction(navigator),
        onBack = RetryAction(navigator),
    )
}
