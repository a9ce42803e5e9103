/*
 * Builds a NavHostController by hand, with a ComposeNavigator and a graph of empty composable
 * destinations. It then navigates using route strings built the way callers build them:
 * AccountDetailsRoute.buildRoute, a literal path, and a hand-written query string. For each, it
 * checks which registered route pattern was reached and which typed arguments were parsed from it.
 */
package app.navigation

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import account.navigation.AccountDetailsRoute
import account.navigation.ClaimsSummaryRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavRouteTest {
    @Test
    fun routeStringsCallersBuildReachTheRegisteredDestinations() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        // Composable destinations need the ComposeNavigator registered before the graph is
        // assigned.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = WelcomeNavRoutes.login.routeWithArgs) {
            composable(WelcomeNavRoutes.login.routeWithArgs) {}
            composable(ReportsNavRoutes.byAssigned.routeWithArgs) {}
            // The declared arguments let the query values be parsed as typed values, such as the
            // Boolean read back below.
            composable(AccountDetailsRoute.routeWithArgs, AccountDetailsRoute.arguments) {}
            composable(ClaimsSummaryRoute.routeWithArgs, ClaimsSummaryRoute.arguments) {}
        }

        navController.navigate(AccountDetailsRoute.buildRoute(clientId = "42", isNewAccount = true))
        // Runs pending main-looper work so the navigation has settled before the back stack is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val entry = navController.currentBackStackEntry!!
        assertEquals(AccountDetailsRoute.routeWithArgs, entry.destination.route)
        // buildRoute put clientId "42" under Client_Id_Key, and it comes back as a String.
        assertEquals("42", entry.arguments!!.getString("Client_Id_Key"))
        assertEquals(true, entry.arguments!!.getBoolean("New_Account_Key"))

        // A literal path must equal the route registered from ReportsNavRoutes.byAssigned.
        navController.navigate("reports/byAssigned")
        assertEquals("reports/byAssigned", navController.currentBackStackEntry!!.destination.route)
        assertEquals("Search/mainScreen", CustomerNavRoutes.mainScreen.routeWithArgs)

        // the claim history link of the account overview for Mary Smith, who asked not to be called or texted (no mobile)
        navController.navigate("claimsSummary?Client_Id_Key=C2&Protected_Person_key=false" +
            "&Do_Not_Call_Key=true&Do_Not_Text_Key=true&Mobile_Number_key=")
        // The empty Mobile_Number_key value still matches the pattern. The "true" strings are
        // parsed into Booleans through ClaimsSummaryRoute.arguments.
        shadowOf(Looper.getMainLooper()).idle()
        val claimHistory = navController.currentBackStackEntry!!
        assertEquals(ClaimsSummaryRoute.routeWithArgs, claimHistory.destination.route)
        assertEquals(true, claimHistory.arguments!!.getBoolean("Do_Not_Call_Key"))
        assertEquals(true, claimHistory.arguments!!.getBoolean("Do_Not_Text_Key"))
    }
}
