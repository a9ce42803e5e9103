package app.jalvaza

import androidx.navigation.navArgument
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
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
     * assigned are also nullable, with null as their default.
     */
    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(STAGE_KEY, StageArgument),
        navArgument(OPPORTUNITY_ID_KEY, OpportunityIdArgument),
        navArgument(STATUS_KEY, StatusArgument),
        navArgument(ASSIGNED_KEY, AssignedArgument),
    )

    private object StageArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
        }
    }

    private object OpportunityIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
        }
    }

    /**
     * Unlike StageArgument, this may be left out: it is nullable and defaults to null.
     * AssignedArgument does the same.
     */
    private object StatusArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = true
            builder.defaultValue = null
        }
    }

    private object AssignedArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = true
            builder.defaultValue = null
        }
    }
}
