/*
 * Defines the account-bills navigation route: a fixed base route plus one string argument under
 * the client-id key, built once through a reusable builder lambda that only sets the argument
 * type.
 */
package account.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object AccountBillsRoute : NavRoute {
    private const val BASE_ROUTE = "accountBills"
    const val USER_ID_NAV_ARG_KEY = "Client_Id_Key"

    override val baseRoute: String = BASE_ROUTE

    /**
     * A getter, so it reads the list only after the object has finished initializing, even though
     * the list is declared below.
     */
    override val arguments get() = clientIdArguments

    private val clientIdArguments = listOf(
        navArgument(USER_ID_NAV_ARG_KEY, ClientIdNavArgument.instance)
    )

    private class ClientIdNavArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
        }

        companion object {
            val instance = ClientIdNavArgument()
        }
    }
}
