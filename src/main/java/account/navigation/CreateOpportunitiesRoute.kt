/*
 * Declares the opportunity creation destination: base route createOpportunities with a single
 * string navigation argument keyed Client_Id_Key.
 */
package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object CreateOpportunitiesRoute : NavRoute {

    override val baseRoute: String = "createOpportunities"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType }
    )
}
