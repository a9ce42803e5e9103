package account.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * A destination's content as a class, shown by the graph's composable(route) { entry -> … }.
 */
interface CustomComposeRoute {
    @Composable
    fun Composable(navBackStackScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry)
}
