/*
 * Launches the main activity with chosen stored state (EULA accepted, logged in, server reachable)
 * and checks each start path. These are the EULA, e-mail validation and login, the demo code, the
 * welcome screen's retry and the device token. start writes the stored flags before launch because
 * the activity reads them as it starts. tearDown resets the global SessionManager and snackbar
 * state, since those outlive the activity and would carry over into the next test.
 */
package com.quarebex.elbevex

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import snackbar.SnackbarManager
import stubserver.StubServer

/** The start's jobs through MyMobileOfficeActivity, as the application starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    /**
     * A getter reads the holder from the application on each use.
     */
    private val store get() = app.appScopeHolder
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    /**
     * Starting the server and then stopping it leaves SessionManager pointing at an address with
     * nothing behind it, which is how the offline case is made.
     */
    private fun start(eulaAccepted: Boolean = true, loggedIn: Boolean = false, serverUp: Boolean = true) {
        SessionManager.indexUrl = StubServer.start()
        if (!serverUp) StubServer.stop() // nothing answers there now
        runBlocking {
            if (eulaAccepted) store.storeSawAndAgreedEulaAction()
            if (loggedIn) store.storeLoginActionFlow()
        }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
    }

    @After
    fun tearDown() {
        activity.close()
        StubServer.stop()
        SessionManager.tokenMap.clear()
        SessionManager.isInDemoMode.value = false
        SessionManager.isPlusDemoUser = false
        SessionManager.agentEmail = null
        SnackbarManager.messages.value = emptyList() // a shown error would cover the next test's buttons
    }

    private fun text(id: Int) = app.getString(id)
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private val email get() = compose.onNode(hasSetTextAction())
    /**
     * Requiring a click action matches the label on the button, not on other text.
     */
    private val logIn get() = compose.onNode(hasText(text(R.string.login_button)) and hasClickAction())

    @Test
    fun theEulaComesFirstAndLeadsToLoginOnceAccepted() {
        start(eulaAccepted = false)
        val accept = compose.onNodeWithText(text(R.string.eula_button_title))
        // each tap scrolls a screen further, until the end is shown and the tap accepts
        compose.waitUntil(20_000) {
            if (!shown(text(R.string.login_button))) accept.performClick()
            shown(text(R.string.login_button))
        }
        assertFalse(runBlocking { store.eulaVersionFlow.first() })
    }

    @Test
    fun anInvalidEmailShowsTheErrorAndAValidOneLogsIn() {
        start()
        // The text has no @ sign, so the validation error shows and login stays disabled.
        email.performTextInput("ann.example")
        compose.onNodeWithText(text(R.string.valid_email_required)).assertExists()
        logIn.assertIsNotEnabled()

        // Replacement, unlike input, drops the old text instead of appending to it.
        email.performTextReplacement("ann@office.example")
        logIn.assertIsEnabled().performClick()
        // Login is stored asynchronously, so the flag is polled.
        compose.waitUntil(5_000) { runBlocking { store.loggedInFlow.first() } }
        assertEquals("ann@office.example", SessionManager.agentEmail)
    }

    /** Demo mode answers every call from its asset (src/main/assets/demo): the Dashboard's counts and a customer found by search, and a template in their conversation. */
    @Test
    fun theDemoCodeEntersDemoModeWithoutLoggingInAndShowsTheDemoBook() {
        start()
        // The demo code goes in the e-mail field and enables the button, even though it is not a
        // valid address.
        email.performTextInput("+dmo")
        logIn.assertIsEnabled().performClick()
        compose.waitForIdle()
        assertTrue(SessionManager.isInDemoMode.value!!)
        assertNull(SessionManager.agentEmail)
        // Demo mode sets no agent e-mail and stores no login.
        assertFalse(runBlocking { store.loggedInFlow.first() })

        compose.waitUntil(30_000) { shown("2 New hot prospects") && shown("2 Claims") && shown("1 High Priority") }
        // A dialog covers the dashboard, and it is dismissed before anything else is tapped.
        compose.onNodeWithText("I agree").performClick()
        // The task count lies below the fold.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("3 Tasks"))
        listOf("2 Opportunities", "2 Cases").forEach { compose.onNodeWithText(it).assertExists() }
        // Several clickable nodes can match Search, so the first one is used.
        compose.onAllNodes(hasText("Search") and hasClickAction()).onFirst().performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("rivera")
        // The IME action submits the search.
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        compose.waitUntil(20_000) { shown("Alex Rivera") }
        compose.onNodeWithText("Alex Rivera").performClick()
        compose.waitUntil(20_000) { shown("alex.rivera@mail.example") && shown("Jordan Rivera") }
        compose.onNodeWithContentDescription("Text").performClick()
        compose.waitUntil(20_000) { shown("11/02/2026") } // the demo thread's day
        compose.onNodeWithContentDescription("Templates").performClick()
        compose.onNodeWithText("Service").performClick()
        compose.onNodeWithText("Payment reminder").performClick()
        // Choosing the template fills the message field with the template's text.
        compose.onNode(hasSetTextAction() and hasText("Hi, this is a reminder that your payment is due soon.")).assertExists()
    }

    @Test
    fun theWelcomeScreenRetriesAfterAFailureAndGoesToTheDashboard() {
        // With login stored and the server down, the welcome screen's load fails and offers Retry.
        start(loggedIn = true, serverUp = false)
        compose.waitUntil(10_000) { shown("Retry") }

        // The server restarts on a new address, and SessionManager must be given it before Retry
        // is tapped.
        SessionManager.indexUrl = StubServer.start()
        compose.onNodeWithText("Retry").performClick()
        compose.waitUntil(20_000) { shown("Office Selector") } // the Dashboard
        assertNotNull(SessionManager.mIndexTO)
    }

    @Test
    fun aCompliantDeviceGetsItsToken() {
        start()
        compose.waitForIdle()
        // Starting the activity alone obtains the token for the customer service.
        assertNotNull(SessionManager.tokenMap[SessionManager.amsCustomer])
    }
}
