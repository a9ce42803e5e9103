/*
 * Checks that the open-source licence screen can be reached from both the welcome graph and the
 * More graph. The NavHost registers both graphs and starts on the welcome licence route. The test
 * then navigates to the More graph's licence route, and each time the same title must be on
 * screen.
 */
package app.licenses

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.navigation.WelcomeNavRoutes
import app.navigation.more.MoreDestinations
import com.quarebex.elbevex.navigation.more.moreNavGraph
import com.quarebex.elbevex.navigation.welcomeNavGraph
import com.quarebex.elbevex.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The open-source licences, reached from the EULA and from More (the start's other jobs: com.quarebex.elbevex.StartJobsTest). */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theLicencesOpenFromTheEulaAndFromMore() {
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            // Using routeWithArgs as the start destination opens the welcome graph's licence
            // screen directly, with no EULA step before it.
            NavHost(navController, WelcomeNavRoutes.welcomeOpenSource.routeWithArgs) {
                welcomeNavGraph(navController, ScreenViewTracker(app))
                moreNavGraph(navController, ScreenViewTracker(app))
            }
        }
        val title = app.getString(R.string.open_source_license_title)
        compose.onNodeWithText(title).assertExists()

        // Navigation must run on the UI thread.
        compose.runOnUiThread { navController.navigate(MoreDestinations.openSourceDestination.routeWithArgs) }
        compose.onNodeWithText(title).assertExists()
        // The title was already shown by the first screen. The route check is what proves the More
        // destination is now the current one.
        assertEquals(MoreDestinations.openSourceDestination.routeWithArgs, navController.currentDestination?.route)
    }
}
