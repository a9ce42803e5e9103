/*
 * Starts loading the documents of a claim. It logs a screen view whose id depends on whether the
 * type is AUTO, stores the type on the view model and flags loading. It then sends a token request
 * whose results reach the view model through ClaimDocumentsResponseListener and
 * StartDocumentsServiceLambda.
 */
package app.claims.navigation

import app.analytics.ScreenViewTracker
import app.claims.ClaimType
import app.claims.viewmodel.ClaimDocumentsResponseListener
import app.claims.viewmodel.ClaimDocumentsViewModel
import app.claims.viewmodel.StartDocumentsServiceLambda
import kotlinx.coroutines.flow.update

suspend fun loadClaimDocumentsCoroutine(
    scope: ScreenViewTracker,
    claimType: ClaimType,
    viewModel: ClaimDocumentsViewModel,
    claimId: String,
) {
    scope.trackScreenViewById(if (claimType == ClaimType.AUTO) 1254 else 1255, null)
    viewModel.claimType = claimType
    // Mark the state as loading while the documents are requested
    viewModel.uiState.update { it.copy(loading = true) }
    viewModel.intuneHttpManager.makeRequestWToken(
        viewModel.claimsHttpRequestFactory.getAllClaimDocumentsRequest(claimId),
        ClaimDocumentsResponseListener(viewModel),
        "AgencyMobility-amsClaims",
        "demo/claims/documents.json",
        null,
        StartDocumentsServiceLambda(viewModel),
    )
}
