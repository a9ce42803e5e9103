/*
 * Builds the claim-estimates route from a claim id, a claim type and an optional vehicle number; a
 * null id becomes empty and a null type becomes ClaimType.AUTO.
 */
package app.claims.navigation

import app.claims.ClaimType
import androidx.navigation.NavController
import kotlin.jvm.functions.Function3

class ClaimDetailsRouteLambda(
    private val navigator: NavController,
) : Function3<String?, ClaimType?, String?, Unit> {

    override fun invoke(p1: String?, p2: ClaimType?, p3: String?) {
        // With p3 "V9" this adds "&vehNumber=V9"; with p3 null the parameter is left out entirely.
        val vehicleSuffix = p3?.let { "&vehNumber=$it" }.orEmpty()
        navigator.navigate(
            "${ClaimEstimatesDestination.ROUTE}?claimId=${p1 ?: ""}" +
                    "&claimType=${p2 ?: ClaimType.AUTO}$vehicleSuffix"
        )
    }
}
