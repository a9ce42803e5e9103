package app.claims.navigation

import app.claims.ClaimType
import h7.k_2

class CymeRelNavigation(private val navigator: k_2) :
    (ClaimType?, String?) -> Unit {
    override fun invoke(claimType: ClaimType?, claimId: String?) {
        val route = ClaimRoutes.ClaimRoute.CLAIM_OVERVIEW_ROOT
        // Builds the overview route's argument list; the result is not used.
        a1.y_2.o(
            arrayOf(
                androidx.activity.e0_2.N("claimType", StringNavArgOne),
                androidx.activity.e0_2.N("claimId", StringNavArgTwo)
            )
        )
        val claimTypeResolved = claimType ?: ClaimType.AUTO
        val id = claimId ?: ""
        // A null claim type becomes AUTO and a null id becomes empty, e.g.
        // "CLAIM_CONTACTS_ROOT?claimType=AUTO&claimId=".
        val destination = "CLAIM_CONTACTS_ROOT?claimType=$claimTypeResolved&claimId=$id"
        k_2.o(navigator, destination, null, 6)
    }
}
