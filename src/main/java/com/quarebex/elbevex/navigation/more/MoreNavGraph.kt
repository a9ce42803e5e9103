package com.quarebex.elbevex.navigation.more

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.analytics.ScreenViewTracker
import app.navigation.more.EventsEditComposable
import app.navigation.more.EventsIndexComposable
import app.navigation.more.MoreDestinations

/**
 * The More tab. Only the routes whose screens are in the build are registered; the menu
 * (mainScreen), feedback, production manager, about and help wait for theirs.
 */
fun NavGraphBuilder.moreNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    navigation(startDestination = MoreDestinations.mainScreenDestination.routeWithArgs, route = MoreDestinations.moreDestination.routeWithArgs) {
        composable(MoreDestinations.openSourceDestination.routeWithArgs) { EventsEditComposable(analytics, navController) }
        composable(MoreDestinations.envSelectorDestination.routeWithArgs) { EventsIndexComposable(navController) }
    }
}
