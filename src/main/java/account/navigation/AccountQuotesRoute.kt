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
     * Client_Id_Key is the only string argument, and routes that open accountQuotes must supply
     * it.
     */
    private val arguments: List<NamedNavArgument> = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType }
         )

    override fun getArguments(): List<NamedNavArgument> {
        return arguments
    }

    override fun getBaseRoute(): String {
        return "accountQuotes"
    }
}
