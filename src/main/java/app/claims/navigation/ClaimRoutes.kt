/*
 * Declares four claim destinations whose route is the enum constant's name, each taking a
 * claimType and a claimId string argument.
 */
package app.claims.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.NavRoute

/**
 * The claim screens reached as "ROOT?claimType=…&claimId=…".
 */
object ClaimRoutes {
    enum class ClaimRoute : NavRoute {
        CLAIM_OVERVIEW_ROOT,
        CLAIM_PAYMENTS_ROOT,
        CLAIM_DOCUMENTS_ROOT,
        CLAIM_CONTACTS_ROOT;

        /**
         * The constant's name is the base route, so renaming a constant changes its route.
         */
        override val baseRoute: String
            get() = name

        override val arguments: List<NamedNavArgument>
            get() = listOf(
                navArgument("claimType", StringNavArgOne),
                navArgument("claimId", StringNavArgTwo),
            )
    }
}
