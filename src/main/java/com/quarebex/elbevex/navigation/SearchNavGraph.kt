package com.quarebex.elbevex.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.analytics.ScreenViewTracker
import app.navigation.CustomerNavRoutes
import app.navigation.LoginScreenComposable
import onboarding.AccountQuoteRouteContent

/** The Search tab: its graph starts at the customer search screen, and holds its create-customer destination. */
fun NavGraphBuilder.searchNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    navigation(
        startDestination = CustomerNavRoutes.mainScreen.routeWithArgs,
        route = CustomerNavRoutes.SearchRoute().routeWithArgs
    ) {
        val search = LoginScreenComposable(navController, analytics)
        composable(CustomerNavRoutes.mainScreen.routeWithArgs) { search(it) }
        // The no-results dialog's "Create an Account": the quote flow's product options.
        composable(CustomerNavRoutes.createCustomer.routeWithArgs) { AccountQuoteRouteContent(navController, it) }
    }
}
