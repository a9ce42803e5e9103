package app.claims.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import app.claims.summary.claimsList
import app.claims.ui.ClaimsScreen
import app.claims.viewmodel.PolicyClaimsViewModel
import app.navigation.ClaimsSummaryLoader
import app.navigation.RefreshClaimsAction
import kotlinx.coroutines.flow.update

/**
 * A policy's claims (route policyClaims): the loader reads the route's client, policy and claim
 * type; "view more" shows all open or all closed claims until back resets the flags.
 */
@Composable
fun PolicyClaimsContent(
    viewModel: PolicyClaimsViewModel,
    entry: NavBackStackEntry,
    tracker: ScreenViewTracker,
    onClaimClick: (String) -> Unit,
    onBack: () -> Unit,
) {
    LaunchedEffect(entry, ClaimsSummaryLoader(entry, viewModel))
    val uiState = viewModel.uiState.collectAsState().value
    when {
        uiState.viewMoreOpen -> claimsList("Open Claims", uiState.claimList.filter { it.open }, RefreshClaimsAction(viewModel), onClaimClick)
        uiState.viewMoreClosed -> claimsList("Closed Claims", uiState.claimList.filterNot { it.open }, RefreshClaimsAction(viewModel), onClaimClick)
        else -> ClaimsScreen(uiState, tracker, onClaimClick, { open ->
            viewModel.uiState.update { it.copy(viewMoreOpen = open, viewMoreClosed = !open) }
        }, onBack)
    }
}
