package app.jalvaza

import androidx.activity.e0_2
import h7.d_2
import h7.g_2
import h7.s0_2
import app.navigation.NavRoute

/**
 * Declares an opportunity-id argument and a client-id argument, both configured the same way.
 */
object CreateTaskRoute : NavRoute {

    override val baseRoute: String = "Opp/createTask"

    /**
     * Same key text as the one used in EditRoute and DetailsRoute.
     */
    private const val OPPORTUNITY_ID_KEY = "Opportunity_Id_key"
    private const val CLIENT_ID_KEY = "Client_Id_Key"

    override val arguments: List<d_2> = listOf(
        e0_2.N(OPPORTUNITY_ID_KEY, OpportunityIdArgument),
        e0_2.N(CLIENT_ID_KEY, ClientIdArgument),
    )

    private object OpportunityIdArgument : (g_2) -> Unit {
        override fun invoke(builder: g_2) {
            builder.a.a = s0_2.j
        }
    }

    private object ClientIdArgument : (g_2) -> Unit {
        override fun invoke(builder: g_2) {
            builder.a.a = s0_2.j
        }
    }
}
