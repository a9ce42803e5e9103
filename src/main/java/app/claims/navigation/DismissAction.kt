package app.claims.navigation

import androidx.navigation.NavController

/**
 * Dismissal calls navigateUp on the navigator once per invocation.
 */
class DismissAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
