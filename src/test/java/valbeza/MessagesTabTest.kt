package valbeza

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import snackbar.SnackbarManager
import stubserver.StubServer

/** The Messages tab's jobs from the start: Dashboard → Messages → …, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = compose.waitUntil(60_000) { shown(text) }

    @Before
    fun openTheMessagesTab() {
        SessionManager.indexUrl = StubServer.start()
        runBlocking {
            app.appScopeHolder.storeSawAndAgreedEulaAction()
            app.appScopeHolder.storeLoginActionFlow()
        }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        waitFor("Office Selector")
        compose.onNodeWithText(app.getString(R.string.sf_connect_tab_title)).performClick()
        waitFor("John Smith")
    }

    @After
    fun tearDown() {
        activity.close()
        StubServer.stop()
        SessionManager.tokenMap.clear()
        SnackbarManager.messages.value = emptyList()
    }

    @Test
    fun theInboxFiltersByStatus() {
        compose.onNodeWithText("Follow-up").performClick()
        compose.waitUntil(10_000) { !shown("John Smith") }
        compose.onNodeWithText("Ana Lopez").assertExists()
    }
}
