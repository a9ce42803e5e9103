package app.jalvaza

import androidx.activity.e0_2
import h7.d_2
import h7.g_2
import h7.s0_2
import app.navigation.NavRoute

object EditRoute : NavRoute {

    override val baseRoute: String = "Opp/edit"

    private const val STAGE_KEY = "Stage_Key"
    /**
     * Same key text as the one used in CreateTaskRoute and DetailsRoute.
     */
    private const val OPPORTUNITY_ID_KEY = "Opportunity_Id_key"
    private const val STATUS_KEY = "Status_Key"
    private const val ASSIGNED_KEY = "Assigned_Key"

    /**
     * Four arguments, in this order. Stage and opportunity id only set the type. Status and
     * assigned also set b to true and call a() on the builder.
     */
    override val arguments: List<d_2> = listOf(
        e0_2.N(STAGE_KEY, StageArgument),
        e0_2.N(OPPORTUNITY_ID_KEY, OpportunityIdArgument),
        e0_2.N(STATUS_KEY, StatusArgument),
        e0_2.N(ASSIGNED_KEY, AssignedArgument),
    )

    private object StageArgument : (g_2) -> Unit {
        override fun invoke(builder: g_2) {
            builder.a.a = s0_2.j
        }
    }

    private object OpportunityIdArgument : (g_2) -> Unit {
        override fun invoke(builder: g_2) {
            builder.a.a = s0_2.j
        }
    }

    /**
     * Unlike StageArgument, this also sets builder.a.b and then calls builder.a().
     * AssignedArgument does the same.
     */
    private object StatusArgument : (g_2) -> Unit {
        override fun invoke(builder: g_2) {
            builder.a.a = s0_2.j
            builder.a.b = true
            builder.a()
        }
    }

    private object AssignedArgument : (g_2) -> Unit {
        override fun invoke(builder: g_2) {
            builder.a.a = s0_2.j
            builder.a.b = true
            builder.a()
        }
    }
}
