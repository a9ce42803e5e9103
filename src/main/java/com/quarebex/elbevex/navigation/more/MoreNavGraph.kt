/*
 * Declares the More tab as a nested graph under moreDestination, so navigating to that route opens
 * mainScreenDestination. Screens that log analytics do it in a LaunchedEffect keyed on true, which
 * runs once per entry into composition. Help, about and production manager leave through
 * NavigateBackAction3, and the events destinations are added inside this same graph.
 */
package com.quarebex.elbevex.navigation.more

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.analytics.ScreenViewTracker
import app.claims.callbacks.FeedbackScreen
import app.licenses.OpenSourceLicenseScreen
import app.more.menu.MoreMenuScreens
import app.navigation.more.EventsComposable
import app.navigation.more.EventsEditComposable
import app.navigation.more.EventsIndexComposable
import app.navigation.more.MoreDestinations
import app.navigation.more.MoreNavDispatchEvent1200
import app.navigation.more.MoreNavDispatchEvent1207
import app.navigation.more.MoreNavRefreshIfNeeded
import app.navigation.more.MoreNavSetFlag1043
import app.navigation.more.NavigateBackAction3
import app.ui.dates.ProductionManagerScreen
import app.viewmodel.AppFeedbackViewModel

/**
 * The More tab: the menu (mainScreen), app feedback, production manager, about, help, the
 * environment selector, the licences, and the events graph.
 */
fun NavGraphBuilder.moreNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    // route names the graph as a whole; startDestination is the screen shown when that route is
    // navigated to.
    navigation(startDestination = MoreDestinations.mainScreenDestination.routeWithArgs, route = MoreDestinations.moreDestination.routeWithArgs) {
        // The menu screen is EventsComposable; it receives the back stack entry along with
        // analytics and navController.
        composable(MoreDestinations.mainScreenDestination.routeWithArgs) { EventsComposable(analytics, navController, it) }
        composable(MoreDestinations.appFeedbackDestination.routeWithArgs) {
            // Scoped to this entry, so the feedback state is dropped when the screen is popped.
            val viewModel: AppFeedbackViewModel = hiltViewModel()
            val uiState by viewModel._uiState.collectAsState()
            LaunchedEffect(true) { MoreNavDispatchEvent1200(analytics, null).invokeSuspend(Unit) }
            // Keyed on isFeedbackSubmitted, so it runs on entry and again once a submit changes
            // the flag.
            LaunchedEffect(uiState.isFeedbackSubmitted) { MoreNavRefreshIfNeeded(uiState, navController, null).invokeSuspend(Unit) }
            // The submit callback is the view model's makeSubmitFeedbackRequest, passed as a
            // method reference.
            FeedbackScreen(uiState, { navController.popBackStack() }, viewModel::makeSubmitFeedbackRequest)
        }
        composable(MoreDestinations.productionManagerDestination.routeWithArgs) {
            LaunchedEffect(true) { MoreNavSetFlag1043(analytics, null).invokeSuspend(Unit) }
            // hiltViewModel() takes its type from ProductionManagerScreen's parameter and is
            // scoped to this entry.
            ProductionManagerScreen(hiltViewModel(), NavigateBackAction3(navController))
        }
        composable(MoreDestinations.aboutDestination.routeWithArgs) {
            LaunchedEffect(true) { MoreNavDispatchEvent1207(analytics, null).invokeSuspend(Unit) }
            // The about destination shows OpenSourceLicenseScreen, while openSourceDestination
            // below shows EventsEditComposable.
            OpenSourceLicenseScreen(NavigateBackAction3(navController))
        }
        composable(MoreDestinations.helpSupportDestination.routeWithArgs) {
            MoreMenuScreens.showHelpSupport(NavigateBackAction3(navController))
        }
        composable(MoreDestinations.openSourceDestination.routeWithArgs) { EventsEditComposable(analytics, navController) }
        composable(MoreDestinations.envSelectorDestination.routeWithArgs) { EventsIndexComposable(navController) }
        // Registered inside the nested graph, so the event routes belong to the More graph and can
        // be reached from its menu.
        events(navController, analytics)
    }
}
