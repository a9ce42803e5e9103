package app.claims

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import snackbar.SnackbarManager
import stubserver.StubServer

/** The start of the tests that begin at the Dashboard, as a user's: logged in, an office picked, the SPI notice agreed, on the stand-in server. */
abstract class StartedAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    protected lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    fun waitFor(text: String) = compose.waitUntil(20_000) { shown(text) }

    fun start(office: String = "Pat Morgan") {
        SessionManager.indexUrl = StubServer.start()
        runBlocking { app.appScopeHolder.storeSawAndAgreedEulaAction(); app.appScopeHolder.storeLoginActionFlow() }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        compose.waitUntil(60_000) { shown("Office Selector") }
        compose.onNodeWithText(office).performClick()
        waitFor("SPI Warning")
        compose.onNodeWithText("I agree").performClick()
    }

    /** Starts with the [office], searches the Search tab for [term] and opens [customer]'s account. */
    fun openCustomer(term: String, customer: String, office: String = "Pat Morgan") {
        start(office)
        compose.onAllNodes(hasText("Search") and hasClickAction()).onFirst().performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(term)
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        waitFor(customer)
        compose.onNodeWithText(customer, substring = true).performClick()
    }

    @After
    fun stop() {
        activity.close()
        StubServer.stop()
        SessionManager.tokenMap.clear()
        SnackbarManager.messages.value = listOf() // a message not shown yet would cover the next test's screen
    }
}
