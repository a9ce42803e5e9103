/*
 * Drives the opportunities section's Compose UI from a real AccountOpportunitiesViewModel whose
 * data arrives through IntuneVolleyHttpManager from StubServer. StubSession.start runs before the
 * test to start the server and load the index. StubSession.stop runs after it to stop the server
 * and clear the tokens. The test sends the first-page opportunities request itself and runs the
 * main looper until the view model has cards. It then checks the count on each status card,
 * expands a card and clicks an entry, capturing the id handed to the screen's open callback.
 */
package opportunities.ui

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.viewmodel.AccountEnvironmentSelectedHandler
import app.viewmodel.AccountOpportunitiesViewModel
import app.viewmodel.OpportunitiesResponseListener
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** A customer's opportunities (account hub → opportunities): the cards by status, expanded to open one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountOpportunitiesJobTest {
    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One manager serves both the index request made in StubSession.start and the opportunities
     * request, so both go out through the same session.
     */
    private val manager = IntuneVolleyHttpManager(app, false)
    private val viewModel = AccountOpportunitiesViewModel(ScreenViewTracker(app), SalesforceHttpRequestFactory(app), manager)

    @Before
    fun start() = StubSession.start(app, manager)

    @After
    fun stop() = StubSession.stop()

    @Test
    fun openOpportunityOfTheAccount() {
        val opened = mutableListOf<String>()
        compose.setContent {
            // Only the fourth callback records anything: each id it receives is appended to
            // opened, and the other five are no-ops. Because uiState is collected inside
            // setContent, the screen recomposes whenever the view model publishes new cards.
            OpportunitiesScreens.OpportunitiesSection(viewModel.uiState.collectAsState().value, {}, {}, { opened += it }, {}, {})
        }
        // The request account.navigation.LoadAccountOpportunities sends for the entry's client.
        manager.makeRequestWToken(viewModel.requestFactory.getFirstListOfAccountOpportunities("C1", null, null, ""),
            OpportunitiesResponseListener(viewModel), "AgencyMobility-amsSalesforce",
            onTokenRenewalError = AccountEnvironmentSelectedHandler(viewModel))
        // The Volley response is delivered on the main looper, which waitFor idles. Without that
        // loop the listener never runs, the list stays empty, and waitFor fails after 10 s.
        waitFor { viewModel.uiState.value.listOfSalesForceCards.isNotEmpty() }
        // There is one count per card, in the order the view model builds them: the first and
        // fourth cards hold one opportunity each, and the middle two are empty.
        assertEquals(listOf(1, 0, 0, 1), viewModel.uiState.value.listOfSalesForceCards.map { it.count })
        compose.onNodeWithText("Open").performClick()
        compose.onNodeWithText("John Smith").performClick()
        // Exactly one id is expected, so a second click reaching the callback, or none at all,
        // fails here.
        assertEquals(listOf("OP2"), opened)
    }
}
