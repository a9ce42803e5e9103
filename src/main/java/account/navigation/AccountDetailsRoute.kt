/*
 * Declares the navigation route for the account details screen, with a string Client_Id_Key and a
 * boolean New_Account_Key, plus a helper that builds a concrete destination string with both
 * values filled in.
 */
package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

/**
 * Route definition for the account details screen.
 */
public object AccountDetailsRoute : NavRoute {
    private val navArguments: List<NamedNavArgument> = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType },
        navArgument("New_Account_Key") { type = NavType.BoolType }
         )

    override val arguments: List<NamedNavArgument>
        get() = navArguments

    override val baseRoute: String
        get() = "accountDetails"

    /**
     * The query keys repeat the argument names declared in navArguments, so renaming one means
     * renaming both.
     */
    fun buildRoute(clientId: String, isNewAccount: Boolean): String {
        return "accountDetails?Client_Id_Key=${clientId}&New_Account_Key=${isNewAccount}"
    }
}
