/*
 * Opens the select-product route through the app's navigateToScreen extension instead of a plain
 * navigate call.
 */
package onboarding

import androidx.navigation.NavController
import app.navigation.navigateToScreen

internal class NavigateToAccountScreenAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigateToScreen(QuoteRoutes.selectProductRoute)
    }
}
