/*
 * Declares the account edit destination: base route EditAccount, capitalised unlike its siblings,
 * with one string argument named payload.
 */
package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object EditAccountRoute : NavRoute {

    override val baseRoute: String = "EditAccount"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("payload") { type = NavType.StringType }
    )
}
