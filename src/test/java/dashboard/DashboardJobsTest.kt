/*
 * Builds the dashboard, ZenvaRia, BriteRa and quote report view models with real repositories, an
 * in-memory database and one shared IntuneVolleyHttpManager, after StubSession has started against
 * that manager. Each case waits on its model's state until a load completes, then checks the
 * counts and, for two of the screens, renders them. All repositories share one Main-dispatcher
 * scope. stop cancels that scope and each registered view model's scope before closing the
 * database.
 */
package dashboard

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.britera.BriteRaViewModel
import app.britera.DashboardViewModelBase.DashboardContentMode
import app.dashboard.DashboardScreen
import app.events.FeedbackRepository
import app.events.NeighborhoodCardsRepository
import app.events.TaskPicklistRepository
import app.events.TeamMembersRepository
import app.events.TemplatesRepository
import app.reports.QuoteReportViewModel
import app.reports2.PercentType
import app.viewmodel.ZenvaRiaViewModel
import app.zenvaria.ZenvaRiaScreen
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession

/**
 * Home dashboard jobs (6, the Cases card, the quotes report 74) through the view models as the app
 * builds them, for the index's first office, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardJobsTest {
    /**
     * Hosts content set directly with setContent, not through one of the app's activities.
     */
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The database lives in memory, so each test starts with empty tables.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val salesforce = SalesforceHttpRequestFactory(app)
    /**
     * This scope is shared by every repository and view model built here.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val tracker = ScreenViewTracker(app)
    /**
     * Holds the view models whose own scopes stop must cancel. Register each one that collects
     * flows.
     */
    private val viewModels = mutableListOf<ViewModel>()

    @Before
    fun start() = StubSession.start(app, manager)

    @After
    fun stop() {
        scope.cancel() // its repositories' cache flows would query the closed database
        viewModels.forEach { it.viewModelScope.cancel() } // and so would the team members' flows the view models collect
        StubSession.stop()
        db.close()
    }

    @Test
    fun theDashboardScreenShowsTheCountsOfTheSelectedOffice() {
        // Selects the index's first office and returns the preferences that every repository below
        // reads it from.
        val prefs = StubSession.selectFirstOffice(app, db)
        val viewModel = DashboardViewModel(
            app, CustomerHttpRequestFactory(app), prefs, db, tracker, manager, db.cacheDao(),
            NeighborhoodCardsRepository(app, prefs), TeamMembersRepository(db, manager, salesforce, prefs, app, scope), salesforce,
            TemplatesRepository(db, manager, ValbeZaRequestFactory(app), prefs, scope), scope,
            TaskPicklistRepository(db, manager, salesforce, prefs, scope)
        )

        // The counts arrive from separate requests, so the wait holds until hot prospects and
        // claims are both set and loading has ended.
        StubSession.waitFor {
            viewModel.uiStateFlow.value.run { numberOfZenvaRia != null && numOfTotalClaims != null && !isLoading }
        }
        val state = viewModel.uiStateFlow.value
        // The current agent must be the first entry of SessionManager's book of business.
        assertEquals(SessionManager.bookOfBusinessList[0], state.currentAgent)
        // The three Salesforce totals come in this fixed order.
        assertEquals(listOf("Case", "Task", "Opportunity"), state.salesForceTotals.map { it.salesforceObject })
        assertNotNull(state.formatOldestProspectAge())
        // Two claims in total, none of them high priority.
        assertEquals(listOf(2, 0), listOf(state.numOfTotalClaims, state.numOfHighPriorityClaims))

        // The screen follows the view model's state flow. Every callback is an empty lambda, so
        // taps do nothing here.
        compose.setContent {
            val uiState by viewModel.uiStateFlow.collectAsState()
            DashboardScreen(tracker, uiState, viewModel, {}, {}, {}, {}, {}, {}, {}, {})
        }
        // Both counts from the state above must appear as card texts.
        compose.onNodeWithText("2 New hot prospects").assertExists()
        compose.onNodeWithText("2 Claims").assertExists()
    }

    @Test
    fun anOfficeWithoutHotProspectsShowsTheNoDataText() {
        // Index 1 selects the second office instead of the first.
        StubSession.selectFirstOffice(app, db).officeLocation = 1 // Lee Park's book has none
        val viewModel = ZenvaRiaViewModel(salesforce, manager, tracker, scope)
        // The progress flag turning false marks the end of the load.
        StubSession.waitFor { viewModel.angularZenvaRiaProgress.value == false }

        val count = viewModel.zenvaRia.value!!.newZenvaRiaTotal!!
        assertEquals(0, count)
        // A count of 0 makes the screen show the no-data string from resources.
        compose.setContent { ZenvaRiaScreen(viewModel, false, "", count, {}, {}) }
        compose.onNodeWithText(app.getString(R.string.hot_prospects_no_data)).assertExists()
    }

    @Test
    fun theOfficeTabCountsTheCasesAndAStatusListsThemBySection() {
        val prefs = StubSession.selectFirstOffice(app, db)
        // OFF-1 is the same office id for which the stub server answers a count of 3 in
        // BackendCallsTest.
        SessionManager.officeId = "OFF-1"
        val viewModel = BriteRaViewModel(salesforce, tracker, manager, TeamMembersRepository(db, manager, salesforce, prefs, app, scope), prefs)
        viewModels += viewModel

        // Tab 0 loads the office counts. The wait holds until the pie chart data is in and loading
        // has stopped.
        viewModel.onTabSelected(0)
        StubSession.waitFor { viewModel.pieChartData.value != null && !viewModel.uiState.isLoading }
        assertEquals(3, viewModel.totalNumber.value)

        // Asking for one status switches the content to a list grouped into titled sections.
        viewModel.getList("Open This Week")
        StubSession.waitFor { viewModel.sections.value != null && !viewModel.uiState.isLoading }
        assertEquals(DashboardContentMode.LIST, viewModel.uiState.contentMode)
        // The section titles are in alphabetical order, except NOT SPECIFIED, which comes last.
        assertEquals(
            listOf("ACCOUNT CHANGE", "BILLING/PAYMENT", "OTHER", "POLICY CHANGE", "RETENTION", "NOT SPECIFIED"),
            viewModel.sections.value!!.map { it.title }
        )
        // The list's title is the status it was asked for.
        assertEquals("Open This Week", viewModel.getTitle())
    }

    @Test
    fun theQuotesReportShowsTheOfficeTotalsBarsAndTeamMembers() {
        val prefs = StubSession.selectFirstOffice(app, db)
        val viewModel = QuoteReportViewModel(
            tracker, salesforce, manager, FeedbackRepository(manager, CustomerHttpRequestFactory(app), prefs, scope),
            TeamMembersRepository(db, manager, salesforce, prefs, app, scope), scope
        )
        // Registered so that stop cancels its scope, which collects the team members.
        viewModels += viewModel

        // The report and the team members arrive in either order; the team list needs both.
        StubSession.waitFor { viewModel.uiState.value.listOfTeamMembers != null }
        val state = viewModel.uiState.value
        // The office totals are six quotes worth $5,400 in premium, in the view model's
        // formatting.
        assertEquals(6, state.totalQuotes)
        assertEquals("$5,400", state.totalPremium)
        // There is one bar per line of business with its percentage: Auto at 1 and Fire at 0.5.
        assertEquals(listOf("Auto" to 1f, "Fire" to 0.5f), state.listOfLobBars!!.map { it.titleOfBar to it.percentage })
        val dana = state.listOfTeamMembers!!.first()
        // Dana Reyes comes first, with 4 quotes and a positive percent of 33.3.
        assertEquals(listOf("Dana Reyes", "4", "33.3", "POSITIVE"), listOf(dana.name, "${dana.total}", dana.percent, "${dana.percentType}"))
        // Office members without a row are listed with nothing, after the rows.
        assertEquals(PercentType.N_A, state.listOfTeamMembers!!.last().percentType)
    }
}
