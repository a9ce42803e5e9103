/*
 * Declares the "policyClaims" route, its four typed arguments, and a builder that puts all four
 * into the query string.
 */
package app.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.claims.ClaimType

object PolicyClaimsRoute : NavRoute {
    override val baseRoute = "policyClaims"
    override val arguments = listOf(
        navArgument("Client_Id_Key") {
            type = NavType.StringType
        },
        navArgument("Protected_Person_key") {
            type = NavType.BoolType
        },
        navArgument("policyNumber") {
            type = NavType.StringType
        },
        navArgument("claimType") {
            type = NavType.StringType
        }
        )

    /**
     * Values are inserted as they are, with no encoding, and a null becomes the text null. For
     * example, buildRoute(null, "42", true, "P1") gives
     * "policyClaims?Client_Id_Key=42&Protected_Person_key=true&claimType=null&policyNumber=P1".
     */
    fun buildRoute(claimType: ClaimType?, clientId: String, protectedPerson: Boolean, policyNumber: String?) =
            "$baseRoute?Client_Id_Key=$clientId&Protected_Person_key=$protectedPerson&claimType=$claimType&policyNumber=$policyNumber"
}
