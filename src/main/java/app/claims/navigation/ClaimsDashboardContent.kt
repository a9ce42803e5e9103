package app.claims.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.analytics.ScreenViewTracker
import app.claims.dashboard.ClaimCategory
import app.claims.dashboard.ClaimsScreen
import dashboard.DashboardClaimsViewModel

/**
 * The office's claims (route claimsDashboard, opened from the dashboard's claims card): loads the
 * list once; back leaves a full category list first, then the screen.
 */
@Composable
fun ClaimsDashboardContent(
    viewModel: DashboardClaimsViewModel,
    analytics: ScreenViewTracker,
    onClaimClick: (String, String) -> Unit,
    onBack: () -> Unit,
) {
    LaunchedEffect(true) { viewModel.loadClaims() }
    val uiState = viewModel.uiStateFlow.collectAsState().value
    ClaimsScreen(analytics, uiState, viewModel::changeFilter, onClaimClick, viewModel::viewAll) {
        if (uiState.typeOfViewAll != ClaimCategory.NONE) viewModel.viewAll(ClaimCategory.NONE) else onBack()
    }
}
