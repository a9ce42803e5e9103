package app.claims

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job 49 from the start: logged in, an office chosen, the Dashboard's claims card. */
@RunWith(RobolectricTestRunner::class)
class ClaimJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = compose.waitUntil(20_000) { shown(text) }

    @After
    fun tearDown() {
        activity.close()
        StubServer.stop()
        SessionManager.tokenMap.clear()
    }

    /** Logs in, picks the office and opens the Dashboard's claims card with its open claims shown. */
    private fun openTheOpenClaims() {
        SessionManager.indexUrl = StubServer.start()
        runBlocking { app.appScopeHolder.storeSawAndAgreedEulaAction(); app.appScopeHolder.storeLoginActionFlow() }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        waitFor("Office Selector")
        compose.onNodeWithText("Pat Morgan").performClick()
        waitFor("SPI Warning")
        compose.onNodeWithText("I agree").performClick()
        waitFor("2 Claims")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("2 Claims"))
        compose.onNodeWithText("2 Claims").performClick()
        waitFor("OPEN")
        compose.onNodeWithText("OPEN").performClick()
        waitFor("Rear-ended in parking lot")
    }

    @Test
    fun theClaimsCardOpensTheOfficesClaims() {
        openTheOpenClaims()
        compose.onNodeWithText("2").assertExists() // the header counts every claim of the list
    }
}
