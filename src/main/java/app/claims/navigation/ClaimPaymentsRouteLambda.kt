/*
 * Navigates to the claim payments route with the claim type and id as query arguments, using the
 * same null defaults as the overview route.
 */
package app.claims.navigation

import app.claims.ClaimType
import androidx.navigation.NavController
import androidx.navigation.navArgument
import kotlin.jvm.functions.Function2

class ClaimPaymentsRouteLambda(
    private val navigator: NavController,
) : Function2<ClaimType?, String?, Unit> {

    override fun invoke(p1: ClaimType?, p2: String?) {
        val routeTemplate = ClaimRoutes.ClaimRoute.CLAIM_OVERVIEW_ROOT
        // Argument definitions of the route; the list itself is not used here.
        listOf(
            navArgument("claimType", StringNavArgOne),
            navArgument("claimId", StringNavArgTwo)
        )
        // Example: p1 null and p2 null give "CLAIM_PAYMENTS_ROOT?claimType=" followed by the text
        // of ClaimType.AUTO, then "&claimId=" with nothing after it.
        navigator.navigate(
            "CLAIM_PAYMENTS_ROOT?claimType=${p1 ?: ClaimType.AUTO}&claimId=${p2 ?: ""}"
        )
    }
}
