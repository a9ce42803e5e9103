/*
 * Builds the view-coverage route from five optional claim fields and navigates to it, so a screen
 * can hold the navigation as a plain function value. Each call builds its query string fresh and
 * makes one navigate call, with no state kept between calls.
 */
package app.claims.navigation

import app.claims.ClaimType
import android.net.Uri
import androidx.navigation.NavController

class ClaimDetailsRouteNavigation(private val navigator: NavController) :
    (String?, String?, String?, String?, ClaimType?) -> Unit {
    override fun invoke(
        dateOfLoss: String?,
        claimId: String?,
        modelAddress: String?,
        cityStateZip: String?,
        claimType: ClaimType?
    ) {
        // Without this fallback, string templating would write the text null into the route.
        val claimTypeResolved = claimType ?: ClaimType.AUTO
        val date = Uri.encode(dateOfLoss ?: "")
        val id = Uri.encode(claimId ?: "")
        val address = Uri.encode(modelAddress ?: "")
        val cityStateZipStr = Uri.encode(cityStateZip ?: "")
        // Values are URL-encoded; null arguments become empty values and a null claim type
        // becomes AUTO, e.g. "...&claimType=AUTO&cityStateZip=".
        val routeUrl = "${ViewCoverageDestination.baseRoute}?dateoflosstodisplay=$date" +
            "&modelAddress=$address" +
            "&claimId=$id" +
            "&claimType=$claimTypeResolved" +
            "&cityStateZip=$cityStateZipStr"
        navigator.navigate(routeUrl)
    }
}
