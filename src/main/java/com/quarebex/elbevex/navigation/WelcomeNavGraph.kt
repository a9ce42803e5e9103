/*
 * Adds four destinations straight into the caller's graph, with no nested navigation of their own.
 * Accepting the EULA records it through CacheViewModel and then replaces the EULA with login on
 * the back stack.
 */
package com.quarebex.elbevex.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker
import app.licenses.EulaScreen
import app.navigation.AutoDetailsComposable
import app.navigation.IncrementCounterSuspend
import app.navigation.PaymentsComposable
import app.navigation.WelcomeNavRoutes
import app.navigation.welcomeDestination
import app.viewmodel.CacheViewModel
import app.viewmodel.PagedViewModel

/**
 * The start: eula → login → welcomeScreen, which goes on to the Dashboard; the open-source
 * licences are reached from the EULA.
 */
fun NavGraphBuilder.welcomeNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    // Computed once and used both to register the destination and in popUpTo, so the two routes
    // always match.
    val eula = WelcomeNavRoutes.EulaRoute().routeWithArgs
    composable(eula) {
        // Both view models are scoped to the EULA's back stack entry and are cleared when it is
        // popped.
        val pagedViewModel: PagedViewModel = hiltViewModel()
        val loginViewModel: CacheViewModel = hiltViewModel()
        // Keyed on Unit, so it runs once when the destination enters composition and not on
        // recomposition.
        LaunchedEffect(Unit) { IncrementCounterSuspend(pagedViewModel, null).invokeSuspend(Unit) }
        EulaScreen(
            onAcceptClick = {
                loginViewModel.acceptEula()
                navController.navigate(WelcomeNavRoutes.login.routeWithArgs) {
                    // inclusive also removes the EULA itself, so back from login leaves the app
                    // instead of showing the EULA again.
                    popUpTo(eula) { inclusive = true }
                }
            },
            onOpenSourceClick = { navController.navigate(WelcomeNavRoutes.welcomeOpenSource.routeWithArgs) }
        )
    }
    composable(WelcomeNavRoutes.welcomeOpenSource.routeWithArgs) {
        AutoDetailsComposable(navController)
    }
    // Built once when the graph is built; every composition of the login destination calls the
    // same instance with its back stack entry.
    val login = PaymentsComposable(navController, analytics)
    composable(WelcomeNavRoutes.login.routeWithArgs) { login(it) }
    composable(WelcomeNavRoutes.welcomeScreen.routeWithArgs, content = welcomeDestination(navController))
}
