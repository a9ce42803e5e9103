package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

/**
 * Route definition for the account tasks screen.
 */
public object WeldaNoRoute : NavRoute {
    /**
     * CreateTaskAction also passes Client_Id_Key under weldaNo/createTask, so keep both key
     * names in step.
     */
    private val navArguments: List<NamedNavArgument> = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType }
         )

    override val arguments: List<NamedNavArgument>
        get() = navArguments

    override val baseRoute: String
        get() = "weldaNo"
}
