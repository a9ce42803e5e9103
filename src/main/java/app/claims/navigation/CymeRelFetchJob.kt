/*
 * Starts loading a claim's contacts: it logs the screen view, sets the loading flag and issues a
 * token-backed request. The result goes to CymeRelListener, and a token-renewal failure goes to
 * CymeRelStarter.
 */
package app.claims.navigation

import app.claims.ClaimType
import app.analytics.ScreenViewTracker
import app.claims.viewmodel.CymeRelListener
import app.claims.viewmodel.CymeRelStarter
import app.claims.viewmodel.CymeRelViewModel

class CymeRelFetchJob(
    private val claimType: String,
    private val eventLogger: ScreenViewTracker,
    private val viewModel: CymeRelViewModel,
    private val claimId: String
) {

    suspend fun run() {
        // valueOf throws IllegalArgumentException for any string that is not a ClaimType constant
        // name, such as "auto".
        val amsClaimType = ClaimType.valueOf(claimType)
        val screenId = if (amsClaimType == ClaimType.AUTO) 1240 else 1241
        eventLogger.trackScreenViewById(screenId, null)
        viewModel.isLoading.value = true

        val listener = CymeRelListener(viewModel)

        val amsClaimsRequest = viewModel.requestFactory.getCymeRelRequest(claimId)
        // The resource path argument picks the auto or fire contacts JSON with the same AUTO check
        // used for the screen id.
        viewModel.httpManager.makeRequestWToken(
            amsClaimsRequest,
            listener,
            "AgencyMobility-amsClaims",
            if (amsClaimType == ClaimType.AUTO) "demo/claims/contactsAuto.json"
            else "demo/claims/contactsFire.json",
            onTokenRenewalError = CymeRelStarter(viewModel)
        )
    }
}
