/*
 * A no-argument function that navigates to the shared select-product-quoting route when invoked.
 */
package onboarding

import app.navigation.navigateToScreen
import androidx.navigation.NavHostController

class NavigateToSelectProductQuotingLambda(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToScreen(QuoteRoutes.selectProductQuotingRoute)
    }
}
