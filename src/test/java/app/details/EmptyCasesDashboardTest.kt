package app.details

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.britera.BriteRaViewModel
import app.events.TeamMembersRepository
import app.salesforce.ui.SalesforceScreen
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubSession

/** A book with no cases shows the case dashboard's empty text. */
@RunWith(RobolectricTestRunner::class)
class EmptyCasesDashboardTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun anAgentWithoutCasesSeesNoCasesFound() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val manager = IntuneVolleyHttpManager(app, false)
        val salesforce = SalesforceHttpRequestFactory(app)
        StubSession.start(app, manager)
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val prefs = StubSession.selectFirstOffice(app, db)
        SessionManager.servicingAgentAssociateId = "U999"
        val scope = CoroutineScope(Dispatchers.Main)
        val viewModel = BriteRaViewModel(salesforce, ScreenViewTracker(app), manager, TeamMembersRepository(db, manager, salesforce, prefs, app, scope), prefs)
        compose.setContent { SalesforceScreen(viewModel, app.getString(com.quarebex.elbevex.R.string.case_no_data), {}, {}) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("No cases found")).fetchSemanticsNodes().isNotEmpty() }
        StubSession.stop()
        db.close()
    }
}
