/*
 * Declares the "autoDetails" navigation route and its seven typed arguments. NavType parses each
 * value by name, so keys must match the caller's exactly, case included.
 */
package app.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

object AutoDetailsRoute : NavRoute {
    override val baseRoute = "autoDetails"
    override val arguments = listOf(
            navArgument("agreementAccessKey") {
                type = NavType.StringType
            },
            navArgument("multi") {
                // BoolType accepts only boolean text such as true or false in the route.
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
            },
            navArgument("email") {
                type = NavType.StringType
            }
    )
}
