/*
 * Callback that pops the top back-stack entry, showing the previous destination again.
 */
package app.navigation

import androidx.navigation.NavController

class RefreshNavigationAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }

}
