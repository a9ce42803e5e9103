/*
 * Switches to a bottom navigation tab. It pops back to the graph's start destination with state
 * saved, avoids duplicate copies and restores that tab's saved stack.
 */
package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

class NavigateToRouteAction(
    private val navController: NavHostController,
    private val destination: BottomNavItem
) : () -> Unit {
    override fun invoke() {
        navController.navigate(destination.route) {
            // Popping to the start keeps the back stack from growing with each tab switch.
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
