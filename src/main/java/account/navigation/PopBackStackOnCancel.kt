package account.navigation

import navhost.NavHostNavigator

/**
 * Cancel callback that pops the current destination and ignores the result.
 */
class PopBackStackOnCancel(
    private val navController: NavHostNavigator,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
