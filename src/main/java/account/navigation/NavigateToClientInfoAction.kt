/*
 * Click action that logs the tap and reads the client id, name and protected flag from the entry's
 * arguments. It adds the mobile number held by SendIdCardViewModel and navigates to the
 * new-message route built from them.
 */
package account.navigation

import app.viewmodel.SendIdCardViewModel
import app.analytics.ScreenViewTracker
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavigateToClientInfoAction(
    private val analytics: ScreenViewTracker,
    private val backStackEntry: NavBackStackEntry,
    private val navController: NavHostController,
    private val clientInfo: SendIdCardViewModel,
) : () -> Unit {
    override fun invoke() {
        analytics.trackAction(1290, 9119, null)

        // With no arguments nothing is navigated, although the tap was already logged.
        val arguments = backStackEntry.arguments ?: return
        val id = arguments.getString("Client_Id_Key") ?: ""
        val isProtected = arguments.getBoolean("Protected_Person_key", false)
        val name = arguments.getString("Name_key") ?: ""

        val mobileNumber = clientInfo.mobileNumber

        val route = AccountNewMessageRoute.buildRouteWithArguments(id, name, mobileNumber, isProtected)
        navController.navigate(route)
    }
}
