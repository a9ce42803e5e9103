/*
 * Navigates to the claim documents route, passing the claim type (AUTO when null) and the claim id
 * (empty when null) as query parameters.
 */
package app.claims.navigation

import app.claims.ClaimType
import androidx.navigation.NavController

class ClaimDocumentsNavigation(private val navigator: NavController) :
    (ClaimType?, String?) -> Unit {
    override fun invoke(claimType: ClaimType?, claimId: String?) {
        val claimTypeResolved = claimType ?: ClaimType.AUTO
        val id = claimId ?: ""
        // The id goes into the route without URL encoding.
        val destination = "CLAIM_DOCUMENTS_ROOT?claimType=$claimTypeResolved&claimId=$id"
        navigator.navigate(destination)
    }
}
