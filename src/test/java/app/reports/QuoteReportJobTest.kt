package app.reports

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.FeedbackRepository
import app.events.TeamMembersRepository
import app.reports2.PercentType
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.utils.NameFormatter
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession

/** The quotes report (job 74) through the view model as the app builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuoteReportJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        StubSession.stop()
        db.close()
    }

    @Test
    fun theReportShowsTheOfficeTotalsBarsAndTeamMembers() {
        val manager = IntuneVolleyHttpManager(app, false)
        StubSession.start(app, manager)
        // The office's cache row, as the dashboard keys it when an office is selected.
        NameFormatter.updateIndexPayload(SessionManager.mIndexTO!!)
        db.cacheDao().insert(Cache(SessionManager.bookOfBusinessList[0].id))
        val prefs = SharedPrefHelper(app).apply { officeLocation = 0 }
        val scope = CoroutineScope(Dispatchers.Main)
        val salesforce = SalesforceHttpRequestFactory(app)
        val viewModel = QuoteReportViewModel(
            ScreenViewTracker(app), salesforce, manager,
            FeedbackRepository(manager, CustomerHttpRequestFactory(app), prefs, scope),
            TeamMembersRepository(db, manager, salesforce, prefs, app, scope), scope
        )

        // The report and the team members arrive in either order; the team list needs both.
        StubSession.waitFor { viewModel.uiState.value.listOfTeamMembers != null }
        val state = viewModel.uiState.value
        assertEquals(6, state.totalQuotes)
        assertEquals("$5,400", state.totalPremium)
        assertEquals(listOf("Auto" to 1f, "Fire" to 0.5f), state.listOfLobBars!!.map { it.titleOfBar to it.percentage })
        val dana = state.listOfTeamMembers!!.first()
        assertEquals(listOf("Dana Reyes", "4", "33.3", "POSITIVE"), listOf(dana.name, "${dana.total}", dana.percent, "${dana.percentType}"))
        // Office members without a row are listed with nothing, after the rows.
        assertEquals(PercentType.N_A, state.listOfTeamMembers!!.last().percentType)
    }
}
