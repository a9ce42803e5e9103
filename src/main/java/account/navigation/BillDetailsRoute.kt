/*
 * Declares the bill details destination: base route billDetails with one string navigation
 * argument keyed Bill_Item_Key.
 */
package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object BillDetailsRoute : NavRoute {

    override val baseRoute: String = "billDetails"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("Bill_Item_Key") { type = NavType.StringType }
    )
}
