/*
 * Cancel callback that pops the back stack; any NavController works here.
 */
package account.navigation

import androidx.navigation.NavController

class PopBackStackOnCancel(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
