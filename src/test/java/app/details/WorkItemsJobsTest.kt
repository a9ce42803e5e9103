package app.details

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.britera.BriteRaViewModel
import app.britera.DashboardViewModelBase
import app.britera.OpportunitiesDashboardViewModel
import app.britera.TaskDashboardViewModel
import app.events.TeamMembersRepository
import app.salesforce.ui.SalesforceScreen
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.events.OppPicklistRepository
import app.viewmodel.OpportunitiesDetailViewModel
import app.viewmodel.OpportunityDetailsResponseListener
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession

/** The case dashboard (job 38) on SalesforceScreen with the app's view model: a book without cases shows the empty text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkItemsJobsTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val salesforce = SalesforceHttpRequestFactory(app)
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val tracker = ScreenViewTracker(app)
    private lateinit var team: TeamMembersRepository
    private lateinit var prefs: com.quarebex.elbevex.data.SharedPrefHelper

    @Before
    fun start() {
        StubSession.start(app, manager)
        prefs = StubSession.selectFirstOffice(app, db)
        team = TeamMembersRepository(db, manager, salesforce, prefs, app, scope)
        SessionManager.servicingAgentAssociateId = "A1"
    }

    @After
    fun stop() {
        StubSession.stop()
        db.close()
    }

    @Test
    fun aBookWithoutCasesShowsNoCasesFound() {
        SessionManager.servicingAgentAssociateId = "U999"
        val viewModel = BriteRaViewModel(salesforce, tracker, manager, team, prefs)
        compose.setContent { SalesforceScreen(viewModel, app.getString(com.quarebex.elbevex.R.string.case_no_data), {}, {}) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("No cases found")).fetchSemanticsNodes().isNotEmpty() }
    }
}

/** A quote from an opportunity (job 48): the opportunity moves to Quoting and the quote's page opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpportunityQuoteTest {
    @Test
    fun openQuoteSetsQuotingAndOpensTheLifeQuote() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val manager = IntuneVolleyHttpManager(app, false)
        val salesforce = SalesforceHttpRequestFactory(app)
        StubSession.start(app, manager)
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val prefs = StubSession.selectFirstOffice(app, db)
        val scope = CoroutineScope(Dispatchers.Main)
        val viewModel = OpportunitiesDetailViewModel(app, ScreenViewTracker(app), manager, salesforce, OppPicklistRepository(db, manager, salesforce, prefs, scope), prefs, scope)
        viewModel.opportunityId = "OP2"
        viewModel.openQuote()
        val opened = shadowOf(app).nextStartedActivity?.dataString
        assertTrue(opened, opened!!.contains("opportunityId=OP2"))

        manager.makeRequestWToken(salesforce.getOpportunityDetails("OP2"), OpportunityDetailsResponseListener(viewModel), "AgencyMobility-amsSalesforce") {}
        StubSession.waitFor { viewModel.payload?.stage == "Quoting" }
        StubSession.stop()
        db.close()
    }
}
