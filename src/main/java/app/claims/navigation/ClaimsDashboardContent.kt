package app.claims.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.analytics.ScreenViewTracker
import app.claims.dashboard.ClaimCategory
import app.claims.dashboard.ClaimsScreen
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import dashboard.DashboardClaimsViewModel

/**
 * The office's claims (route claimsDashboard, opened from the dashboard's claims card): loads the
 * list once; back leaves a full category list first, then the screen. A tapped claim's summary
 * (loadDataForClaim) goes to onClaimLoaded once it arrives.
 */
@Composable
fun ClaimsDashboardContent(
    viewModel: DashboardClaimsViewModel,
    analytics: ScreenViewTracker,
    onClaimClick: (String, String) -> Unit,
    onBack: () -> Unit,
    onClaimLoaded: (ClaimsSummaryTO.PayloadTO.ClaimsSummary) -> Unit = {},
) {
    LaunchedEffect(true) { viewModel.loadClaims() }
    val claim = viewModel.dashboardState.value as? ClaimsSummaryTO.PayloadTO.ClaimsSummary
    LaunchedEffect(claim) {
        if (claim != null) {
            viewModel.dashboardState.value = null
            viewModel.resetUiState()
            onClaimLoaded(claim)
        }
    }
    val uiState = viewModel.uiStateFlow.collectAsState().value
    ClaimsScreen(analytics, uiState, viewModel::changeFilter, onClaimClick, viewModel::viewAll) {
        if (uiState.typeOfViewAll != ClaimCategory.NONE) viewModel.viewAll(ClaimCategory.NONE) else onBack()
    }
}
