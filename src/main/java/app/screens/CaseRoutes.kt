/*
 * Collects the navigation routes of the case screens, each a NavRoute that pairs a base path with
 * the string arguments it declares. Callers append these keys as query parameters, so their
 * spelling must match exactly.
 */
package app.screens

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object CaseRoutes {

    object CaseRoute : NavRoute {
        override val baseRoute: String = "Case"
        override val arguments: List<NamedNavArgument> = listOf()
    }

    /**
     * Carries the URI-encoded payload JSON and the case id that CaseDetailsScreen appends when it
     * opens the editor.
     */
    object EditCaseRoute : NavRoute {
        private val navArguments: List<NamedNavArgument> = listOf(
            navArgument("Case_Payload_key") {
                type = NavType.StringType
            },
            navArgument("Opportunity_Id_key") {
                type = NavType.StringType
            }
        )

        override val baseRoute: String = "Case/edit"

        override val arguments: List<NamedNavArgument> = navArguments
    }

    /**
     * Client_Id_Key is spelled with a capital K, unlike the other keys, and route builders must
     * use that exact spelling.
     */
    object CreateTaskRoute : NavRoute {
        private val navArguments: List<NamedNavArgument> = listOf(
            navArgument("Opportunity_Id_key") {
                type = NavType.StringType
            },
            navArgument("Client_Id_Key") {
                type = NavType.StringType
            }
        )

        override val baseRoute: String = "Case/createTask"

        override val arguments: List<NamedNavArgument> = navArguments
    }

    /**
     * CaseDetailsScreen reads this same key through its literal string.
     */
    object CaseDetailsRoute : NavRoute {
        /** The query key that carries the case id. */
        const val CASE_ID_KEY = "Opportunity_Id_key"

        private val navArguments: List<NamedNavArgument> = listOf(
            navArgument(CASE_ID_KEY) {
                type = NavType.StringType
            }
        )

        override val baseRoute: String = "Case/details"

        override val arguments: List<NamedNavArgument> = navArguments
    }
}
