/*
 * Declares the navigation route for the account new-message screen: its base route name and four
 * typed arguments, exposed through NavRoute.arguments.
 */
package app.claims.navigation

import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.NavRoute

object AccountNewMessageDestination : NavRoute {
    override val baseRoute = "AccountNewMessageScreen"

    val routeArguments = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType },
        navArgument("Mobile_Number_key") {
            type = NavType.StringType
            // Only the mobile number may be null; the other three arguments are non-nullable.
            nullable = true
        },
        navArgument("Protected_Person_key") { type = NavType.BoolType },
        navArgument("Name_key") { type = NavType.StringType },
    )

    override val arguments: List<NamedNavArgument>
        get() = routeArguments
}
