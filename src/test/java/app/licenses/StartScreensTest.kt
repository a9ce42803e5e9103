package app.licenses

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.IndexRepository
import app.mmo.data.MmoSettingsStore
import app.navigation.NavigateToDashboardAction
import app.navigation.SessionEmailHandler
import app.navigation.WelcomeViewModelAction
import app.viewmodel.CacheViewModel
import app.viewmodel.ErrorChannel
import app.viewmodel.WelcomeViewModel
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfig
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The start's jobs on their screens: accept the EULA, log in, load the index and go on. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val store = MmoSettingsStore(app)
    private val login = CacheViewModel(db.cacheDao(), CoroutineScope(Dispatchers.IO), store, ScreenViewTracker(app))

    @After
    fun tearDown() {
        StubServer.stop()
        System.clearProperty("intune.appConfig.envList")
        SessionManager.appConfig = null
        SessionManager.isInDemoMode.value = false
        SessionManager.isPlusDemoUser = false
        SessionManager.agentEmail = null
        db.close()
    }

    @Test
    fun theEulaIsAcceptedOnlyOnceReadToTheEnd() {
        compose.setContent { EulaScreen(onAcceptClick = { login.acceptEula() }) }
        val accept = compose.onNodeWithText(app.getString(R.string.eula_button_title))

        accept.performClick()
        compose.waitForIdle()
        assertTrue(runBlocking { store.eulaVersionFlow.first() })

        // each tap scrolls a screen further, until the end is shown and the tap accepts
        compose.waitUntil(20_000) {
            accept.performClick()
            !runBlocking { store.eulaVersionFlow.first() }
        }
    }

    private fun showLogin() = compose.setContent {
        val navController = rememberNavController()
        NavHost(navController, "login") {
            composable("login") { LoginScreen(onClick = SessionEmailHandler(login, navController)) }
            composable("welcomeScreen") { Text("welcome screen") }
        }
    }

    private val email get() = compose.onNode(hasSetTextAction())
    private val logIn get() = compose.onNode(hasText(app.getString(R.string.login_button)) and hasClickAction())

    @Test
    fun anInvalidEmailShowsTheErrorAndAValidOneLogsIn() {
        showLogin()
        email.performTextInput("ann.example")
        compose.onNodeWithText(app.getString(R.string.valid_email_required)).assertExists()
        logIn.assertIsNotEnabled()

        email.performTextReplacement("ann@office.example")
        logIn.assertIsEnabled().performClick()

        compose.onNodeWithText("welcome screen").assertExists()
        assertEquals("ann@office.example", SessionManager.agentEmail)
        compose.waitUntil(5_000) { runBlocking { store.loggedInFlow.first() } }
    }

    @Test
    fun theDemoCodeEntersDemoModeWithoutLoggingIn() {
        showLogin()
        email.performTextInput("+dmo")
        logIn.performClick()

        compose.onNodeWithText("welcome screen").assertExists()
        assertTrue(SessionManager.isInDemoMode.value!!)
        assertTrue(SessionManager.isPlusDemoUser)
        assertNull(SessionManager.agentEmail)
        assertFalse(runBlocking { store.loggedInFlow.first() })
    }

    /** Points the app at baseUrl through the Intune app config's envList, as at the start. */
    private fun configure(baseUrl: String) {
        System.setProperty("intune.appConfig.envList", "{\"envList\":[\"$baseUrl/\"]}")
        SessionManager.appConfig = MAMAppConfig()
        assertEquals(baseUrl, SessionManager.indexUrl)
    }

    @Test
    fun theWelcomeScreenRetriesAfterAFailureAndGoesToTheDashboard() {
        configure(StubServer.start())
        StubServer.stop() // nothing answers there now
        val errors = CoroutineScope(Dispatchers.Main).launch { ErrorChannel.errors.collect() }
        val repository = IndexRepository(
            db, IntuneVolleyHttpManager(app, false), CustomerHttpRequestFactory(app), CoroutineScope(Dispatchers.IO)
        )
        val welcome = WelcomeViewModel(repository, db.cacheDao())
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, "welcomeScreen") {
                composable("welcomeScreen") {
                    WelcomeScreen(
                        welcome.stateFlow.collectAsState().value, "Good morning", "Monday",
                        WelcomeViewModelAction(welcome), NavigateToDashboardAction(navController)
                    )
                }
                composable("Dashboard") { Text("dashboard") }
            }
        }
        compose.waitUntil(10_000) { !welcome.stateFlow.value.isLoading }

        configure(StubServer.start())
        compose.onNodeWithText("Retry").performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("dashboard")).fetchSemanticsNodes().isNotEmpty() }
        errors.cancel()
    }
}
