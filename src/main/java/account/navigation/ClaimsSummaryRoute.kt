package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ClaimsSummaryRoute : NavRoute {
    override val baseRoute: String = "claimsSummary"

    /**
     * Protected_Person_key, Do_Not_Call_Key and Do_Not_Text_Key are booleans; the rest are strings. Key casing varies and
     * callers must match it exactly.
     */
    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType },
        navArgument("Protected_Person_key") { type = NavType.BoolType },
        navArgument("Do_Not_Call_Key") { type = NavType.BoolType },
        navArgument("Do_Not_Text_Key") { type = NavType.BoolType },
        navArgument("Mobile_Number_key") { type = NavType.StringType }
    )
}
