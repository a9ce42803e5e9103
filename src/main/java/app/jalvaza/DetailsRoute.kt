package app.jalvaza

import androidx.activity.e0_2
import h7.d_2
import h7.g_2
import h7.s0_2
import app.navigation.NavRoute

object DetailsRoute : NavRoute {

    /**
     * Uses an underscore, unlike the "Opp/..." form of the edit and create-task routes.
     */
    override val baseRoute = "Opp_details"

    /**
     * Same key text as the one in the edit and create-task routes.
     */
    private const val OPPORTUNITY_ID_KEY = "Opportunity_Id_key"

    override val arguments: List<d_2> = listOf(
        e0_2.N(OPPORTUNITY_ID_KEY, OpportunityIdArgument)
    )

    private object OpportunityIdArgument : (g_2) -> Unit {
        override fun invoke(builder: g_2) {
            builder.a.a = s0_2.j
        }
    }
}
