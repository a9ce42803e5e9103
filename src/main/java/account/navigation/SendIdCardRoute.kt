/*
 * Declares the send-ID-card destination: its base route and six typed arguments, none nullable and
 * none with a default, so a route to it must supply every one. The two boolean keys use BoolType,
 * so their route values must parse as true or false.
 */
package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

internal object SendIdCardRoute : NavRoute {

    // screen route
    override val baseRoute: String
        get() = "sendIdCard"

    // arguments
    override val arguments: List<NamedNavArgument>
        get() = navArguments

    // sendIdCard
    private val navArguments: List<NamedNavArgument> = listOf(
        navArgument(name = "email") { type = NavType.StringType },
        navArgument(name = "Do_Not_Text_Key") { type = NavType.BoolType },
        navArgument(name = "Mobile_Number_key") { type = NavType.StringType },
        navArgument(name = "Client_Id_Key") { type = NavType.StringType },
        navArgument(name = "Name_key") { type = NavType.StringType },
        navArgument(name = "Protected_Person_key") { type = NavType.BoolType },
    )
}
