package onboarding

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker

/**
 * The quote flow's destinations: products to quote (selectProductQuoting), products for
 * opportunities only (selectProduct), and the quote screen (createQuote). Both product screens go
 * on to createAccount, the personal-info step (CreateAccountQuoteContent), which is registered
 * once the licence scanner's screen it shows is in the build.
 */
fun NavGraphBuilder.quoteNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    composable(QuoteRoutes.selectProductQuotingRoute.routeWithArgs) {
        ProductQuoteEntryContent(navController, analytics)
    }
    composable(QuoteRoutes.selectProductRoute.routeWithArgs) {
        ProductQuoteContent(navController, analytics)
    }
    composable(QuoteRoutes.CreateQuoteRoute.Instance.routeWithArgs, QuoteRoutes.CreateQuoteRoute.arguments) {
        AccountQuoteScreenContent(navController, it)
    }
}
