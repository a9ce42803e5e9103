package onboarding

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.analytics.ScreenViewTracker

/**
 * The quote flow's destinations: its start, the product options (the CreateAccountQuote graph, which
 * the Dashboard's quote card opens), products to quote (selectProductQuoting), products for
 * opportunities only (selectProduct), the personal-info step both product screens go on to
 * (createAccount, with the licence scanner) and the quote screen (createQuote).
 */
fun NavGraphBuilder.quoteNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    navigation(QuoteRoutes.createAccountMainRoute.routeWithArgs, QuoteRoutes.CreateAccountQuoteRoute().baseRoute) {
        composable(QuoteRoutes.createAccountMainRoute.routeWithArgs) { AccountQuoteRouteContent(navController, it) }
    }
    composable(QuoteRoutes.selectProductQuotingRoute.routeWithArgs) {
        ProductQuoteEntryContent(navController, analytics)
    }
    composable(QuoteRoutes.selectProductRoute.routeWithArgs) {
        ProductQuoteContent(navController, analytics)
    }
    composable(QuoteRoutes.CreateAccountRoute.Instance.routeWithArgs, QuoteRoutes.CreateAccountRoute.arguments) {
        CreateAccountQuoteContent(navController, analytics, it)
    }
    composable(QuoteRoutes.CreateQuoteRoute.Instance.routeWithArgs, QuoteRoutes.CreateQuoteRoute.arguments) {
        AccountQuoteScreenContent(navController, it)
    }
}
