/*
 * Declares the create-tasks navigation route, which takes two string arguments: a client id and
 * the screen the user came from.
 */
package app.claims.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

public object ClaimCreateTasksDestination : NavRoute {
    public const val ROUTE: String = "ClaimCreateTasks"

    /**
     * These names must match the keys that ClaimDetailsEntry reads back from the entry's bundle,
     * which are Client_Id_Key and fromScreen.
     */
    override val arguments: List<NamedNavArgument> =
        listOf(
            navArgument("Client_Id_Key") { type = NavType.StringType },
            navArgument("fromScreen") { type = NavType.StringType },
        )

    override val baseRoute: String = ROUTE
}
