/*
 * Shows the orders dashboard: the class holds a shared refresh flag, a nav controller and an
 * analytics tracker, and its composable Content gets an order view model and an authentication
 * view model from Hilt. It starts loading orders from the back stack entry, collects the dashboard
 * sections, error and user orders as Compose state, and passes them to ConnectDashboard with
 * callback objects for deep links, refresh, opening and associates.
 */
package app.dashboard2

import app.analytics.ScreenViewTracker
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import dashboard.ConnectDashboard
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.AuthenticateViewModel
import viewmodels.OrderViewModel

class DashboardComposable(
    private val isRefreshing: MutableState<Boolean>,
    private val navController: NavHostController,
    private val tracker: ScreenViewTracker,
) {
    @Composable
    fun AnimatedContentScope.Content(backStack: NavBackStackEntry) {
        val orderViewModel: OrderViewModel = hiltViewModel()
        val authenticateViewModel: AuthenticateViewModel = hiltViewModel()
        // Keyed on the constant true, so load runs once when Content enters composition, not again
        // on recomposition.
        LaunchedEffect(true) {
            orderViewModel.load(backStack)
        }
        val dashboardSections by orderViewModel.dashboardState.asStateFlow().collectAsState()
        val error by orderViewModel.error.collectAsStateWithLifecycle()
        val errorCount = orderViewModel.errorCount
        // The initial empty map gives ConnectDashboard a value before userOrders first emits.
        val userOrdersMap by orderViewModel.userOrders.collectAsState(initial = emptyMap())
        ConnectDashboard(
            dashboardSections,
            error,
            true,
            authenticateViewModel,
            errorCount,
            tracker,
            OpenMyAuthAssociatesAction(orderViewModel),
            userOrdersMap,
            isRefreshing,
            DeeplinkAction(tracker, orderViewModel),
            DashboardRefreshAction(navController),
            DashboardOpenAction(navController, tracker),
        )
    }
}
