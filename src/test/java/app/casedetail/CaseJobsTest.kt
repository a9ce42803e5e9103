package app.casedetail

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.TeamMembersRepository
import com.quarebex.elbevex.base.CaseInfo
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.utils.officeLocation
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import snackbar.SnackbarManager
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** View and edit a case through the real view models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaseJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val factory = SalesforceHttpRequestFactory(app)

    @Before
    fun start() = StubSession.start(app, manager)

    @After
    fun stop() = StubSession.stop()

    private fun details(caseId: String): CaseDetailViewModel {
        val viewModel = CaseDetailViewModel(factory, manager, SharedPrefHelper(app))
        viewModel.caseId = caseId
        viewModel.fetchCaseDetails()
        waitFor { viewModel.payload != null && !viewModel.uiState.value.loading }
        return viewModel
    }

    @Test
    fun caseDetailsShowTheCaseAndItsTasks() {
        val state = details("CS1").uiState.value
        assertEquals("Add driver to auto policy", state.subject)
        assertEquals(CaseInfo.CaseType.POLICY_CHANGE, state.caseType)
        assertEquals("John Smith", state.associatedAccount?.title)
        assertEquals(listOf("Call John about new driver"), state.taskList?.map { it.description })
    }

    @Test
    fun editedCaseIsSaved() {
        val payload = details("CS2").payload
        val prefs = SharedPrefHelper(app)
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        db.cacheDao().insert(Cache(officeLocation(prefs.officeLocation).code))
        val edit = EditCaseViewModel(ScreenViewTracker(app), factory, manager, TeamMembersRepository(db, manager, factory, prefs, app, MainScope()))
        // As PicklistScreen sets the form up from the case details' payload.
        edit.caseId = "CS2"
        edit.payload = payload
        edit.uiState.update {
            it.copy(editedCaseInfo = mutableStateOf(CaseInfo().setUpCase(payload)), ogCaseInfo = mutableStateOf(CaseInfo().setUpCase(payload)))
        }
        // The team arrives from the server through the cache and the case's assignee is selected.
        waitFor { edit.uiState.value.editedCaseInfo.value.assignedTo == "SF-U101" }
        assertFalse(edit.uiState.value.hasChanges.value)
        edit.uiState.value.setPriority("Low")
        assertTrue(edit.uiState.value.hasChanges.value)
        edit.updateCase()
        waitFor { SnackbarManager.messages.value.any { it.message == "Edited Successfully" } }
        db.close()

        assertEquals("Low", details("CS2").payload?.priority)
    }
}
