package account.navigation

import accountclaims.ClaimsScreenContent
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
        // Shows ClaimsSummaryUiState(0) until the first emission arrives.
        val value = a.b_2.c(claimsViewModel.uiState)
            .collectAsState(ClaimsSummaryViewModel.ClaimsSummaryUiState(0)).value
        // The true key never changes, so the claim summary load starts once per entry into
        // composition.
        LaunchedEffect(true, ClaimSummaryLoader(navBackStackEntry, claimsViewModel))
        // The callbacks are rebuilt on each recomposition, and all of them share this entry's view
        // model and navigator.
        ClaimsScreenContent(
            value,
            ClaimsSendIdCardAction(claimsViewModel, navigator, navBackStackEntry),
            TabAnalyticsRef(claimsViewModel),
            ViewMoreStateUpdater(claimsViewModel),
            CloseViewMoreRef(claimsViewModel),
            ReloadAction(navigator)
        )
    }
}
