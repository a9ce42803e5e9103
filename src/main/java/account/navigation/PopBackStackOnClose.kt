package account.navigation

import navhost.NavHostNavigator

/**
 * Close callback that pops the current destination and ignores the result.
 */
class PopBackStackOnClose(
    private val navController: NavHostNavigator,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
