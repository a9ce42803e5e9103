/*
 * Shared navigation helpers: a Material 3 bottom bar that highlights the bar item found deepest in
 * the live back stack, plus extensions that register and open a NavRoute. Both extensions use the
 * NavRoute's routeWithArgs string, so the graph entry and the calls that open it are defined by
 * one value.
 */
package app.navigation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * The suppression covers reading NavController.currentBackStack, which the navigation library
 * marks as restricted.
 */
@SuppressLint("RestrictedApi")
@Composable
fun BottomNavigationBar(
    currentDestination: NavDestination?,
    navController: NavHostController
) {
    // Zero tonal elevation keeps Material 3 from tinting the container away from the plain surface
    // color.
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp
    ) {
        // Collected as state so the bar recomposes whenever entries are pushed or popped, not only
        // when the top destination changes.
        val currentBackStack by navController.currentBackStack.collectAsState()
        // The top-most back stack entry that belongs to one of the bottom bar items
        val selectedItem =
            currentBackStack.findLast { it.destination.route in BottomNavItem.items.map { it.route } }
        // Example: with a stack A, B, C where A and B are bar items and C is not, B is selected
        // while C is shown. With no bar item anywhere in the stack, currentRoute is null.
        val currentRoute = selectedItem?.destination?.route

        // One item per BottomNavItem entry, in list order; the icon has no contentDescription
        // since the label text names the item, and each click goes to a NavigateToRouteAction
        // built for that screen.
        BottomNavItem.items.forEach { screen ->
            NavigationBarItem(
                selected = currentRoute == screen.route,
                onClick = NavigateToRouteAction(navController, screen),
                icon = {
                    Icon(
                        painter = painterResource(screen.iconRes),
                        contentDescription = null
                    )
                },
                label = { Text(stringResource(screen.titleRes)) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.selectedNavigationColor,
                    unselectedIconColor = UnselectedNavigationColor,
                    selectedTextColor = MaterialTheme.colorScheme.selectedNavigationColor,
                    indicatorColor = MaterialTheme.colorScheme.navigationIndicatorColor,
                    unselectedTextColor = UnselectedNavigationColor
                )
            )
        }
    }
}

/**
 * Registers a composable destination under nav.routeWithArgs with nav.arguments; null transition
 * lambdas fall back to the NavHost's own transitions.
 */
fun NavGraphBuilder.addNavGraphDestination(
    nav: NavRoute,
    enterTransition:
    (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
    exitTransition:
    (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(
    route = nav.routeWithArgs,
    arguments = nav.arguments,
    enterTransition = enterTransition,
    exitTransition = exitTransition,
    content = content
)

/**
 * Navigates with the same routeWithArgs string that addNavGraphDestination registers, with no
 * extra NavOptions.
 */
fun NavController.navigateToScreen(screen: NavRoute) =
    navigate(route = screen.routeWithArgs)
