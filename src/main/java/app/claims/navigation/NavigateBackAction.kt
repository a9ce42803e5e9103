package app.claims.navigation

import androidx.navigation.NavController

/**
 * No-argument callback that calls navigateUp on the navigator each time it runs.
 */
class NavigateBackAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
