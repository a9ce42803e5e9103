package account.navigation

import navhost.NavHostNavigator

/**
 * Back callback that pops the current destination and ignores the result.
 */
class PopBackStackOnBack(
    private val navController: NavHostNavigator,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
