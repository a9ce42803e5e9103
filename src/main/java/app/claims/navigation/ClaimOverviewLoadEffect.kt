/*
 * Starts loading claim details. It records a screen view chosen by claim type, builds the request
 * for the claim number and sets the view model's loading flag. It then issues a
 * token-authenticated request whose response goes to a ClaimDetailsListener.
 */
package app.claims.navigation

import app.claims.ClaimType
import app.analytics.ScreenViewTracker
import app.claims.viewmodel.ClaimDetails
import app.claims.viewmodel.ClaimDetailsListener
import app.claims.viewmodel.ClaimDetailsLauncher

internal suspend fun ClaimOverviewLoadEffect(
    eventTracker: ScreenViewTracker,
    claimType: ClaimType,
    viewModel: ClaimDetails,
    claimNumber: String,
) {
    // Every type other than AUTO falls back to the second screen id.
    val screenId = if (claimType == ClaimType.AUTO) 1238 else 1239
    eventTracker.trackScreenViewById(screenId, null)
    val request = viewModel.requestFactory.getClaimDetailRequest(claimNumber)
    viewModel.isLoading.value = true
    val listener = ClaimDetailsListener(viewModel)
    // The same split picks the asset file: AUTO reads the auto JSON, and every other type reads
    // the fire JSON.
    val assetPath =
        if (claimType == ClaimType.AUTO) {
            "demo/claims/detailsAuto.json"
        } else {
            "demo/claims/detailsFire.json"
        }
    // Token renewal failures go to a ClaimDetailsLauncher built on the same view model.
    viewModel.httpManager.makeRequestWToken(
        request,
        listener,
        "AgencyMobility-amsClaims",
        assetPath,
        onTokenRenewalError = ClaimDetailsLauncher(viewModel),
    )
}
