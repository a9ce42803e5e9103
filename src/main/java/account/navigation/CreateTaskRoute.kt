/*
 * Declares the create-task destination, whose base route has a path segment before createTask,
 * with one string argument, Client_Id_Key.
 */
package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object CreateTaskRoute : NavRoute {

    override val baseRoute: String = "weldaNo/createTask"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType }
    )
}
