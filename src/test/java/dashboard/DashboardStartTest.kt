/*
 * Launches MyMobileOfficeActivity against StubServer and drives the home dashboard by its visible
 * texts. start picks the seed user and the saved office, runs the EULA and login store actions,
 * then launches the activity. await and tap wait for texts and click them, and startAsPatMorgan
 * walks through the office selector and SPI notice to the dashboard. tearDown closes the activity
 * and resets the server, system properties, tokens and snackbar messages.
 */
package dashboard

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import snackbar.SnackbarManager
import stubserver.StubServer

/** The home dashboard's jobs (6–11) from the start, through MyMobileOfficeActivity and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DashboardStartTest {
    /**
     * Sets no content of its own; it finds the compose hierarchy of the activity that
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    /** Logged in as the seed's [user], with the office index [office] saved (-1: none). */
    private fun start(user: String = "user", office: Int = -1) {
        // Set before StubServer.start and cleared in tearDown.
        System.setProperty("stubserver.user", user)
        SessionManager.indexUrl = StubServer.start()
        SharedPrefHelper(app).officeLocation = office
        // Both store actions finish before the activity is launched, so it starts with them saved.
        runBlocking {
            app.appScopeHolder.storeSawAndAgreedEulaAction()
            app.appScopeHolder.storeLoginActionFlow()
        }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
    }

    @After
    fun tearDown() {
        activity.close()
        StubServer.stop()
        System.clearProperty("stubserver.user")
        // System properties outlive the test, so the neighborhood cards that two cases set are
        // cleared here.
        System.clearProperty("intune.appConfig.InYourNeighborhoodCards")
        SessionManager.tokenMap.clear()
        // Snackbar messages are shared state, so they are emptied to keep any from carrying into
        // the next case.
        SnackbarManager.messages.value = emptyList()
    }

    /**
     * Checks the current tree once, without waiting. It returns true when any node's text matches
     * exactly.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    /** Prints the screen when the text doesn't come: the relaunch in theSpiNoticeIsNotShownAgainWithinADay timed out in two full runs. */
    private fun await(text: String) = try { compose.waitUntil(30_000) { shown(text) } } catch (e: Throwable) { println(compose.onAllNodes(isRoot()).printToString(maxDepth = 100)); throw e }
    private fun tap(text: String) = compose.onNodeWithText(text).performClick()

    /** The office selector first (no saved office), then Pat Morgan's dashboard with the SPI notice agreed. */
    private fun startAsPatMorgan() {
        start()
        agreeAsPatMorgan()
    }

    /**
     * The order is fixed: office selector, then the office, then the SPI notice, then the
     * dashboard's hot prospects count.
     */
    private fun agreeAsPatMorgan() {
        await("Office Selector")
        tap("Pat Morgan")
        await("SPI Warning")
        tap("I agree")
        await("2 New hot prospects")
    }

    @Test
    fun theDashboardShowsItsSectionsAndTheClaimsCardOpensTheClaims() {
        startAsPatMorgan()
        listOf("Office view", "Highlights", "2 Claims", "Last 60 days").forEach { compose.onNodeWithText(it).assertExists() }
        // Scrolls down to the lower section, where the checklist heading is then checked.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Create an account or quote", substring = true))
        compose.onNodeWithText("Checklist").assertExists()
        // Scrolls back up before tapping, since the claims card can be out of view by now.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("2 Claims"))
        tap("2 Claims")
        await("OPEN")
    }

    @Test
    fun theOfficeSwitchChangesTheCountsAndABadSavedIndexPromptsAgain() {
        // Saved index 5 does not fit the offices, so the selector still opens first.
        start(office = 5)
        agreeAsPatMorgan()
        tap("Pat Morgan") // the header's agent opens the selector, as there are two books
        await("Office Selector")
        tap("Lee Park")
        tap("Done")
        // Lee Park's book has no new hot prospects, so the message that all have been assigned is
        // shown.
        await("0 New hot prospects")
        compose.onNodeWithText("Nice work! All new hot prospects have been assigned.").assertExists()
    }

    @Test
    fun theSpiNoticeIsNotShownAgainWithinADay() {
        // A valid saved office skips the selector and goes straight to the SPI notice.
        start(office = 0)
        await("SPI Warning")
        tap("I agree")
        await("2 New hot prospects")
        assertFalse(shown("SPI Warning"))

        // Relaunching within the same test reopens the dashboard, and the notice must stay hidden.
        activity.close()
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        await("2 New hot prospects")
        assertFalse(shown("SPI Warning"))
    }

    @Test
    fun aSupportUserActsAsTheAgentOfTheAliasWithOneBookAndNoSelector() {
        start(user = "supportUser")
        await("Support User")
        compose.onNodeWithText("SPI Warning").assertExists() // under the alias dialog, agreed after it
        // The spaces around the alias are part of the input, and the dashboard must still load
        // with the two hot prospects.
        compose.onNode(hasSetTextAction()).performTextInput(" pmorgan ")
        tap("Ok")
        await("2 New hot prospects")
        assertFalse(shown("Support User"))
        tap("I agree")
        // With one book, tapping the header's agent opens no selector.
        tap("Pat Morgan")
        compose.waitForIdle()
        assertFalse(shown("Office Selector"))
    }

    @Test
    fun theHotProspectsCardListsTheProspects() {
        startAsPatMorgan()
        // The card opens the list of new hot prospects by name.
        tap("2 New hot prospects")
        await("Riley Brooks")
        listOf("Hot Prospects", "New hot prospects", "Jordan Fields", "Website").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun aNeighborhoodCardOpensItsArticleAndSeeAllListsTheCards() {
        System.setProperty(
            "intune.appConfig.InYourNeighborhoodCards",
            """{"cardList": [{"title": "Flood season", "articleContent": "Check your flood coverage."}, {"title": "Open house", "articleContent": "Saturday at ten."}]}"""
        )
        startAsPatMorgan()
        val list = compose.onNode(hasScrollToNodeAction())
        list.performScrollToNode(hasText("Flood season"))
        tap("Flood season")
        await("Check your flood coverage.")
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await("Flood season")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("View all"))
        tap("View all")
        val row = hasContentDescription("Open house", substring = true) // the See All list's row
        // The See All list is given up to 20 seconds to show the row.
        compose.waitUntil(20_000) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(row).performClick()
        await("Saturday at ten.")
    }

    /** An article's feedback card keeps its answer: a thumbs up is still there when the article is opened again. */
    @Test
    fun aNeighborhoodArticleKeepsItsFeedbackWhenOpenedAgain() {
        System.setProperty("intune.appConfig.InYourNeighborhoodCards", """{"cardList": [{"title": "Flood season", "articleContent": "Check your flood coverage."}]}""")
        startAsPatMorgan()
        // The thank-you button text is read from resources, so the check follows the string.
        val done = app.getString(R.string.share_feedback_thanks_state_button_text)
        fun openTheArticle() {
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Flood season"))
            tap("Flood season")
            await("Check your flood coverage.")
        }
        openTheArticle()
        // The thumbs up control may lie below the article text, so the list is scrolled to it
        // first.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasContentDescription("Thumbs up"))
        compose.onNode(hasContentDescription("Thumbs up")).performClick()
        await(done)
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        openTheArticle()
        // performScrollToNode fails when no node matches, so this checks that the thank-you state
        // came back.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(done))
    }
}
