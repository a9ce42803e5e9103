/*
 * Defines the claim details route and its seven typed arguments, plus a builder that puts those
 * values into the route's query string.
 */
package app.claims.navigation

import android.net.Uri
import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.claims.ClaimType
import app.navigation.NavRoute

/**
 * Claim Details Destination - Navigation destination for claim details screen.
 */
object ClaimDetailsDestination : NavRoute {
    const val route = "claimDetails"

    /**
     * Only the mobile number and client id are nullable, which matches buildDetailsUrl leaving
     * them out when they are null.
     */
    override val arguments: List<NamedNavArgument> =
        listOf(
            navArgument("ClaimsSummaryTO") { type = NavType.StringType },
            navArgument("claimType") { type = NavType.StringType },
            navArgument("isProtected") { type = NavType.BoolType },
            navArgument("Do_Not_Call_Key") { type = NavType.BoolType },
            navArgument("Do_Not_Text_Key") { type = NavType.BoolType },
            navArgument("Mobile_Number_key") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("Client_Id_Key") {
                type = NavType.StringType
                nullable = true
            },
        )

    override val baseRoute: String = route

    /**
     * The builder gives route, encoded summary, claim type, three booleans, then optional keys.
     * For example, with isProtected true, both flags false, mobile "555" and clientId null, the
     * result is
     * claimDetails?ClaimsSummaryTO=<encoded>&claimType=<type>&isProtected=true&Do_Not_Call_Key=false&Do_Not_Text_Key=false&Mobile_Number_key=555.
     */
    fun buildDetailsUrl(
        claimsSummaryJson: String,
        isProtected: Boolean,
        doNotCall: Boolean,
        doNotText: Boolean,
        clientId: String?,
        mobileNumber: String?,
        claimType: ClaimType,
    ): String {
        // A null value adds no segment, so that key is absent from the query instead of appearing
        // with an empty or "null" value.
        val mobileExt = if (mobileNumber != null) "&Mobile_Number_key=$mobileNumber" else ""
        val clientIdExt = if (clientId != null) "&Client_Id_Key=$clientId" else ""
        // The summary JSON is percent-encoded; other values are appended as given, and claimType is written using its toString.
        return "$route?ClaimsSummaryTO=${Uri.encode(claimsSummaryJson)}" +
            "&claimType=$claimType" +
            "&isProtected=$isProtected" +
            "&Do_Not_Call_Key=$doNotCall" +
            "&Do_Not_Text_Key=$doNotText" +
            "$mobileExt$clientIdExt"
    }
}
