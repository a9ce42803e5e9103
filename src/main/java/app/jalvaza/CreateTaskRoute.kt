/*
 * Describes the navigation route for creating a task: a base route plus two string arguments,
 * opportunity id and client id, declared in that order. Each argument's builder only sets the
 * string type. Neither argument is made nullable or given a default.
 */
package app.jalvaza

import androidx.navigation.navArgument
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.navigation.NavRoute

object CreateTaskRoute : NavRoute {

    override val baseRoute: String = "Opp/createTask"

    private const val OPPORTUNITY_ID_KEY = "Opportunity_Id_key"
    private const val CLIENT_ID_KEY = "Client_Id_Key"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(OPPORTUNITY_ID_KEY, OpportunityIdArgument),
        navArgument(CLIENT_ID_KEY, ClientIdArgument),
    )

    private object OpportunityIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
        }
    }

    private object ClientIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
        }
    }
}
