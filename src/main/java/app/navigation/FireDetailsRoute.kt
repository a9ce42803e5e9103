/*
 * Declares the "fireDetails" route with six typed arguments. These are the auto details keys
 * without email, so shared readers must not expect email here.
 */
package app.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

object FireDetailsRoute : NavRoute {
    override val baseRoute = "fireDetails"

    override val arguments = listOf(
            navArgument("agreementAccessKey") {
                type = NavType.StringType
            },
            navArgument("multi") {
                type = NavType.BoolType
            },
            navArgument("physicalObjNumber") {
                type = NavType.StringType
            },
            navArgument("Client_Id_Key") {
                type = NavType.StringType
            },
            navArgument("Protected_Person_key") {
                type = NavType.BoolType
            },
            navArgument("policyNumber") {
                type = NavType.StringType
            }
    )
}
