package app.navigation

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import account.navigation.AccountDetailsRoute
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
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = WelcomeNavRoutes.login.routeWithArgs) {
            composable(WelcomeNavRoutes.login.routeWithArgs) {}
            composable(ReportsNavRoutes.byAssigned.routeWithArgs) {}
            composable(AccountDetailsRoute.routeWithArgs, AccountDetailsRoute.arguments) {}
        }

        navController.navigate(AccountDetailsRoute.buildRoute(clientId = "42", isNewAccount = true))
        shadowOf(Looper.getMainLooper()).idle()
        val entry = navController.currentBackStackEntry!!
        assertEquals(AccountDetailsRoute.routeWithArgs, entry.destination.route)
        assertEquals("42", entry.arguments!!.getString("Client_Id_Key"))
        assertEquals(true, entry.arguments!!.getBoolean("New_Account_Key"))

        navController.navigate("reports/byAssigned")
        assertEquals("reports/byAssigned", navController.currentBackStackEntry!!.destination.route)
        assertEquals("Search/mainScreen", CustomerNavRoutes.mainScreen.routeWithArgs)
    }
}
