/*
 * Declares the navigation route for the account quotes screen under the base path accountQuotes,
 * taking one string argument, Client_Id_Key.
 */
package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

/**
 * Route definition for the account quotes screen.
 */
public object AccountQuotesRoute : NavRoute {
    /**
     * Built once with the object; arguments returns this same list.
     */
    private val navArguments: List<NamedNavArgument> = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType }
         )

    override val arguments: List<NamedNavArgument>
        get() = navArguments

    override val baseRoute: String
        get() = "accountQuotes"
}
