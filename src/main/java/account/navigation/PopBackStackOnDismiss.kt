package account.navigation

import navhost.NavHostNavigator

/**
 * Dismiss callback that pops the current destination and ignores the result.
 */
class PopBackStackOnDismiss(
    private val navController: NavHostNavigator,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
