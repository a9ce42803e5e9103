package onboarding

import app.navigation.navigateToScreen
import navigation.NavHostController

class NavigateToSelectProductQuotingLambda(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Navigates using the shared selectProductQuotingRoute instance held in QuoteRoutes.
        navigateToScreen(navController, QuoteRoutes.selectProductQuotingRoute)
    }
}
