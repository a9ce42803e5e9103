/*
 * Declares the details route: a base route plus one string argument, with no nullable flag or
 * default.
 */
package app.jalvaza

import androidx.navigation.navArgument
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.navigation.NavRoute

object DetailsRoute : NavRoute {

    override val baseRoute = "Opp_details"

    /**
     * Public, unlike the argument keys in the other route objects, so code outside this object can
     * use it.
     */
    const val OPPORTUNITY_ID_KEY = "Opportunity_Id_key"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(OPPORTUNITY_ID_KEY, OpportunityIdArgument)
    )

    private object OpportunityIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
        }
    }
}
