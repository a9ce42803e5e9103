/*
 * Back callback object that pops the current destination off the back stack.
 */
package account.navigation

import androidx.navigation.NavHostController

class PopBackStackOnBack(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
