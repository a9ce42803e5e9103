package app.claims.navigation

import androidx.navigation.NavController

/**
 * Wraps the navigator as a no-argument callback that calls navigateUp on every invocation.
 */
class NavigateUpAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
