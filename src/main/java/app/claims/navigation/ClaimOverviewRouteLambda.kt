/*
 * Navigates to the claim overview route and passes the claim type and id as query arguments.
 */
package app.claims.navigation

import app.claims.ClaimType
import androidx.navigation.NavController
import androidx.navigation.navArgument

class ClaimOverviewRouteLambda(
    private val navigator: NavController,
) : (ClaimType?, String?) -> Unit {

    override fun invoke(p1: ClaimType?, p2: String?) {
        val routeTemplate = ClaimRoutes.ClaimRoute.CLAIM_OVERVIEW_ROOT
        // Argument definitions of the route; the list itself is not used here.
        listOf(
            navArgument("claimType", StringNavArgOne),
            navArgument("claimId", StringNavArgTwo)
        )
        // A null type falls back to ClaimType.AUTO and a null id to an empty string, so p1 null
        // and p2 "42" produce the text of ClaimType.AUTO and claimId=42.
        navigator.navigate("CLAIM_OVERVIEW_ROOT?claimType=${p1 ?: ClaimType.AUTO}&claimId=${p2 ?: ""}")
    }
}
