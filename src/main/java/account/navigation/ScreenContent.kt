/*
 * Composes the cases screen. It gets a Hilt-scoped CydeTroViewModel and collects its UI state. It
 * runs a one-time cases load with the analytics tracker and back-stack entry. It renders
 * CasesScreenState with callbacks for expanding open and completed lists, opening case details and
 * refreshing.
 */
package account.navigation

import cydetro.CasesScreenState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.viewmodel.CydeTroViewModel

public class ScreenContent(
    private val navigator: NavHostController,
    private val analytics: ScreenViewTracker
) {
    @Composable
    public operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val casesViewModel: CydeTroViewModel = hiltViewModel()
        // The CydeTroUiState(0) initial value is shown until the flow emits, so the screen
        // renders before any data arrives.
        val collectAsState = casesViewModel.uiState.collectAsState()
        // The constant key starts the loader once per entry into composition, and CasesLoader is
        // invoked with the effect's coroutine scope.
        LaunchedEffect(true) { CasesLoader(analytics, casesViewModel, navBackStackEntry)(this) }
        CasesScreenState(
            collectAsState.value,
            ShowOpenViewMoreRef(casesViewModel),
            ShowCompletedViewMoreRef(casesViewModel),
            OpenCaseDetails(navigator),
            RefreshAction(navigator)
        )
    }
}
