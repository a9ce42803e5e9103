package dashboard

import android.app.Application
import androidx.room.Room
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.dashboard.DashboardScreen
import app.analytics.ScreenViewTracker
import app.events.NeighborhoodCardsRepository
import app.events.TaskPicklistRepository
import app.events.TeamMembersRepository
import app.events.TemplatesRepository
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession

/** The office dashboard (job 6): its screen over the view model as the app builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    @get:Rule
    val compose = createComposeRule()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        StubSession.stop()
        db.close()
    }

    @Test
    fun theDashboardLoadsTheCountsOfTheSelectedOffice() {
        val manager = IntuneVolleyHttpManager(app, false)
        StubSession.start(app, manager)
        NameFormatter.updateIndexPayload(SessionManager.mIndexTO!!)
        val prefs = SharedPrefHelper(app).apply { officeLocation = 0 }
        val scope = CoroutineScope(Dispatchers.Main)
        val salesforce = SalesforceHttpRequestFactory(app)
        val viewModel = DashboardViewModel(
            app, CustomerHttpRequestFactory(app), prefs, db, ScreenViewTracker(app), manager, db.cacheDao(),
            NeighborhoodCardsRepository(app, prefs), TeamMembersRepository(db, manager, salesforce, prefs, app, scope), salesforce,
            TemplatesRepository(db, manager, ValbeZaRequestFactory(app), prefs, scope), scope,
            TaskPicklistRepository(db, manager, salesforce, prefs, scope)
        )

        StubSession.waitFor {
            viewModel.uiStateFlow.value.run { numberOfZenvaRia != null && numOfTotalClaims != null && !isLoading }
        }
        val state = viewModel.uiStateFlow.value
        assertEquals(SessionManager.bookOfBusinessList[0], state.currentAgent)
        assertEquals(listOf("Case", "Task", "Opportunity"), state.salesForceTotals.map { it.salesforceObject })
        assertEquals(2, state.numberOfZenvaRia)
        assertNotNull(state.formatOldestProspectAge())
        assertEquals(listOf(2, 0), listOf(state.numOfTotalClaims, state.numOfHighPriorityClaims))

        compose.setContent {
            val uiState by viewModel.uiStateFlow.collectAsState()
            DashboardScreen(ScreenViewTracker(app), uiState, viewModel, {}, {}, {}, {}, {}, {}, {}, {})
        }
        compose.onNodeWithText("2 New hot prospects").assertExists()
        compose.onNodeWithText("2 Claims").assertExists()
    }
}
