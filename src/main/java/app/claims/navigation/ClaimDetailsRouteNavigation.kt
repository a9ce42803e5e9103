package app.claims.navigation

import app.claims.ClaimType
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
        val claimTypeResolved = claimType ?: ClaimType.AUTO
        val date = dateOfLoss ?: ""
        val id = claimId ?: ""
        val address = modelAddress ?: ""
        val cityStateZipStr = cityStateZip ?: ""
        // Values are inserted as given; null arguments become empty values and a null claim type
        // becomes AUTO, e.g. "...&claimType=AUTO&cityStateZip=".
        val routeUrl = "${ViewCoverageDestination.baseRoute}?dateoflosstodisplay=$date" +
            "&modelAddress=$address" +
            "&claimId=$id" +
            "&claimType=$claimTypeResolved" +
            "&cityStateZip=$cityStateZipStr"
        navigator.navigate(routeUrl)
    }
}
