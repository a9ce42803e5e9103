/*
 * Callback that pops the current destination off the back stack and ignores the returned Boolean.
 */
package account.navigation

import androidx.navigation.NavController

class RefreshAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
