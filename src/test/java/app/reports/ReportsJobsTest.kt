/*
 * Drives each report's view model against the stub session's server and renders its Compose
 * screen, checking the figures shown for the default period and again after switching to the year.
 * Every test builds its view model on the shared fields, waits until the first load has filled its
 * state, and only then sets the content, so the screen starts from loaded data. start assigns
 * prefs from the office selection, which is why the repositories are getters. The feedback test
 * reuses the apps-submitted screen and then reads the card's state back from preferences.
 */
package app.reports

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.FeedbackRepository
import app.events.TeamMembersRepository
import app.navigation.ShareFeedbackFunction
import app.navigation.ShareFeedbackHandler
import app.navigation.TabChangedFunction
import app.navigation.TabChangedReference
import app.reports2.AppsSubmittedScreen
import app.reports2.OpportunitiesScreen
import app.reports2.QuoteReportCards
import app.reports2.QuoteReportScreen
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession

/** The four reports (jobs 72-75) and the feedback card (76) at their screens, on the app's view models and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportsJobsTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets Room run queries on the main looper, where these Robolectric
     * tests run.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val salesforce = SalesforceHttpRequestFactory(app)
    /**
     * One main-dispatcher scope is shared by every view model and repository here, so stop can
     * cancel all their work with one call.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val tracker = ScreenViewTracker(app)
    private lateinit var prefs: SharedPrefHelper
    /**
     * This is a getter, not a stored value, because a stored initializer would read the lateinit
     * prefs before start assigns it and throw. Each access builds a fresh repository.
     */
    private val feedback get() = FeedbackRepository(manager, CustomerHttpRequestFactory(app), prefs, scope)
    /**
     * This is a getter for the same reason as feedback: it reads prefs, which exists only after
     * start.
     */
    private val team get() = TeamMembersRepository(db, manager, salesforce, prefs, app, scope)

    @Before
    fun start() {
        // The session starts on the shared manager first, and the office selection then returns
        // the preferences that the feedback and team repositories read.
        StubSession.start(app, manager)
        prefs = StubSession.selectFirstOffice(app, db)
    }

    @After
    fun stop() {
        scope.cancel() // its repositories' cache flows would query the closed database
        StubSession.stop()
        db.close()
    }

    /**
     * It counts the matching nodes instead of asserting, so it returns false rather than throwing
     * when none or several match.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    /**
     * It polls for up to ten seconds because the server's replies arrive asynchronously. waitUntil
     * throws if the text never appears.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { shown(text) }
    /**
     * Requiring a click action keeps a label that also appears as plain text from being chosen.
     * onNode fails if more than one clickable node matches.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()
    /**
     * This assumes a single scrollable container on screen, and scrolls it until the matched node
     * is in view.
     */
    private fun scrollTo(matcher: SemanticsMatcher) = compose.onNode(hasScrollAction()).performScrollToNode(matcher)

    @Test
    fun byStageSumsTheTeamsStagesAndSwitchesToTheYear() {
        val viewModel = ByStageReportViewModel(tracker, salesforce, manager, feedback, team, scope)
        // Waiting for the team list before setContent means the screen's first frame already holds
        // the members.
        StubSession.waitFor { viewModel.uiState_.value.listOfTeamMembers != null }
        compose.setContent {
            val uiState by viewModel.uiState_.collectAsState()
            OpportunitiesScreen(tracker, uiState, prefs, TabChangedFunction(viewModel), ShareFeedbackFunction(viewModel), {}, {})
        }
        // Switching the period sends new requests, and the waits below cover the replies.
        tap("Year to date")
        waitFor("40") // the agent's New and Quoting, summed over the team by the server
        assertTrue(shown("28"))
        // The member rows lie below the fold, so the list is scrolled before they are checked.
        scrollTo(hasText("Dana Reyes"))
        assertTrue(shown("53")) // Dana's year: 25 new, 16 quoting, 12 closed won
    }

    @Test
    fun byAssignedShowsClosedWonOfCreatedByMonthAndYear() {
        val viewModel = ByAssignedReportViewModel(tracker, salesforce, manager, feedback, team, scope)
        StubSession.waitFor { viewModel.uiState.value.listOfLobItems != null }
        compose.setContent {
            val uiState by viewModel.uiState.collectAsState()
            QuoteReportScreen(uiState, tracker, prefs, TabChangedReference(viewModel), ShareFeedbackHandler(viewModel), {})
        }
        // Worked example: 1 closed won out of 3 created is 1/3, about 33%, which is the percentage
        // checked next.
        waitFor("1 / 3")
        assertTrue(shown("33%"))
        tap("Year to date")
        // For the year, 19 of the 40 created are closed won.
        waitFor("19 / 40")
    }

    @Test
    fun theQuotesReportTotalsTheLinesOfBusiness() {
        val viewModel = QuoteReportViewModel(tracker, salesforce, manager, feedback, team, scope)
        StubSession.waitFor { viewModel.uiState.value.listOfLobBars != null }
        // This card composable takes the view model itself rather than a collected state.
        compose.setContent { QuoteReportCards.showQuotesByTeamMemberScreen(viewModel, tracker, prefs) {} }
        waitFor("$5,400")
        tap("Year to Date")
        waitFor("70")
        assertTrue(shown("$61,200"))
    }

    /**
     * This is shared set-up for the two apps-submitted tests. It builds the view model, waits for
     * the first load, shows the screen and returns the view model so callers can read its state.
     */
    private fun appsSubmitted(): AppSubmittedViewModel {
        val viewModel = AppSubmittedViewModel(tracker, salesforce, manager, feedback, team, scope)
        StubSession.waitFor { viewModel.uiStateFlow.value.listOfLobBars != null }
        compose.setContent { AppsSubmittedScreen(viewModel, tracker, prefs) {} }
        return viewModel
    }

    @Test
    fun appsSubmittedTotalsTheLinesOfBusiness() {
        // The monthly count is read from the state directly, not from the screen.
        assertEquals(2, appsSubmitted().uiStateFlow.value.submitted)
        tap("Year to Date")
        waitFor("31")
    }

    @Test
    fun theFeedbackCardNeedsTextWhenOtherIsChosenAndKeepsItsState() {
        appsSubmitted()
        // The feedback card sits at the bottom of the screen, so scrolling to its footnote brings
        // the thumbs into view.
        scrollTo(hasText(app.getString(R.string.share_feedback_report_footnote)))
        compose.onNodeWithContentDescription("Thumbs down").performClick()
        // Thumbs down reveals the reason chips, and choosing Other makes free text required.
        tap(app.getString(R.string.share_feedback_chip_other))
        // Excluding nodes with a set-text action confines the match to the button, even if a text
        // field carries the same text.
        val sendButton = hasText(app.getString(R.string.share_feedback_send_feedback)) and hasClickAction() and !hasSetTextAction()
        scrollTo(sendButton)
        compose.onNode(sendButton).performClick()
        // Sending with Other chosen and no text shows the error label instead of submitting.
        waitFor(app.getString(R.string.share_feedback_error_label))

        // The feedback field is the only editable node on screen, so onNode finds exactly it.
        compose.onNode(hasSetTextAction()).performTextInput("Show last year too")
        compose.onNode(sendButton).performClick()
        waitFor(app.getString(R.string.thank_you_for_your_feedback))
        // The state is read back from preferences, which shows that both the submission and the
        // typed text persist beyond the composable. The !! fails the test if nothing was stored.
        val stored = prefs.getFeedbackCardState(1184)!!
        assertTrue(stored.submitted)
        assertEquals("Show last year too", stored.freeFormTextFeedback)
    }
}
