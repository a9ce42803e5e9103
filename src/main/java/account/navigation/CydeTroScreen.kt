/*
 * Composes the claims summary screen. It gets a Hilt-scoped ClaimsSummaryViewModel, collects its
 * UI state and starts a one-time load from the back-stack entry. It then passes that state and
 * callbacks for claim taps, tab analytics, view-more and going back to claimsContent.
 */
package account.navigation

import app.claims.summary.claimsContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.claims.viewmodel.ClaimsSummaryViewModel

public class CydeTroScreen(private val navigator: NavHostController) {
    @Composable
    public operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val claimsViewModel: ClaimsSummaryViewModel = hiltViewModel()
        val value = claimsViewModel.uiState.collectAsState().value
        // The constant key runs the load once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(true) { ClaimSummaryLoader(navBackStackEntry, claimsViewModel).load() }
        claimsContent(
            value,
            ClaimsSendIdCardAction(claimsViewModel, navigator, navBackStackEntry),
            TabAnalyticsRef(claimsViewModel),
            ViewMoreStateUpdater(claimsViewModel),
            CloseViewMoreRef(claimsViewModel),
            ReloadAction(navigator)
        )
    }
}
