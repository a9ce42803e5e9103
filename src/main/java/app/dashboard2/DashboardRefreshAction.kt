/*
 * Refresh callback that pops the back stack, returning to the previous destination.
 */
package app.dashboard2

import androidx.navigation.NavController

class DashboardRefreshAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
