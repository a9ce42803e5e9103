/*
 * Shows the claim payments screen for one back-stack entry. It reads claimType and claimId from
 * the entry's arguments and logs a screen view once. It then starts a token request for the
 * payments and renders whatever the view model's uiState holds. The response is delivered to
 * PaymentsResponseListener and PaymentsServiceLauncher, which both hold the same view model, so
 * results come back through uiState rather than as a return value.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.claims.ClaimType
import app.claims.payments.renderPaymentsScreen
import app.claims.viewmodel.ClaimPaymentsViewModel
import app.claims.viewmodel.PaymentsResponseListener
import app.claims.viewmodel.PaymentsServiceLauncher
import kotlinx.coroutines.flow.update

class ClaimDocumentsComposable(
    private val navController: NavHostController,
    private val scope: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(
        backStackScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val claimViewModel: ClaimPaymentsViewModel = hiltViewModel()

        // Missing arguments fall back to AUTO and an empty id. A claimType that names no ClaimType
        // constant makes valueOf throw inside the effect.
        val claimType = backStackEntry.arguments?.getString("claimType") ?: "AUTO"
        val claimId = backStackEntry.arguments?.getString("claimId") ?: ""
        // Keyed on a constant, so tracking and the request run once when this entry enters
        // composition, not again on recomposition.
        LaunchedEffect(true) {
            scope.trackScreenViewById(if (ClaimType.valueOf(claimType) == ClaimType.AUTO) 1226 else 1242, null)
            // Mark the state as loading while the payments are requested
            claimViewModel.uiState.update {
                ClaimPaymentsViewModel.ClaimPaymentsUiState(it.listOfPayments, true)
            }
            // The demo asset path is chosen by the same claim type test as the tracking id.
            claimViewModel.intuneHttpManager.makeRequestWToken(
                claimViewModel.claimsHttpRequestFactory.getAutoPaymentsRequest(claimId),
                PaymentsResponseListener(claimViewModel),
                "AgencyMobility-amsClaims",
                if (ClaimType.valueOf(claimType) == ClaimType.AUTO) "demo/claims/paymentsAuto.json" else "demo/claims/paymentsFire.json",
                null,
                PaymentsServiceLauncher(claimViewModel)
            )
        }

        // The initial state is rendered until the flow's first value is collected.
        val uiState = claimViewModel.uiState.collectAsState(initial = ClaimPaymentsViewModel.ClaimPaymentsUiState())

        renderPaymentsScreen(
            uiState = uiState.value,
            onBackPressed = { navController.navigateUp() }
        )
    }
}
