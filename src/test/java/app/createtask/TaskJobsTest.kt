/*
 * Exercises task creation, task details, task editing and an account's task list through the task
 * view models and repositories. Every object a test builds shares one IntuneVolleyHttpManager, one
 * request factory and one SharedPrefHelper. Each test gets a fresh in-memory Room database that
 * already holds a cache row for the office stored in preferences, and StubSession is started with
 * the manager. After each test the session is stopped and the database closed. Tests wait with
 * waitFor on view-model state that the response listeners set.
 */
package app.createtask

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.TaskPicklistRepository
import app.events.TeamMembersRepository
import app.viewmodel.WeldaNoResponseListener
import app.viewmodel.WeldaNoViewModel
import com.quarebex.elbevex.base.ComposeTaskInfo
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.officeLocation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import snackbar.SnackbarManager
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** Create, view and edit a task through the real view models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val factory = SalesforceHttpRequestFactory(app)
    private val prefs = SharedPrefHelper(app)
    /**
     * allowMainThreadQueries lets the DAO calls made in setup and in the tests run on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @Before
    fun start() {
        StubSession.start(app, manager)
        // The cache row is keyed by the code of the office location read from preferences.
        db.cacheDao().insert(Cache(officeLocation(prefs.officeLocation).code))
    }

    @After
    fun stop() {
        StubSession.stop()
        db.close()
    }

    /**
     * Each call builds a new repository on its own MainScope, wired to the same database, manager,
     * factory and preferences.
     */
    private fun picklists() = TaskPicklistRepository(db, manager, factory, prefs, MainScope())
    private fun team() = TeamMembersRepository(db, manager, factory, prefs, app, MainScope())

    /** As the task details screen loads a task (LoadTaskDetailsCoroutine). */
    private fun details(taskId: String): TaskViewModel {
        // The task id is set before the request is sent. TaskDetailsResponseListener then fills
        // the view model, and the helper returns only once taskPayload is no longer null.
        val viewModel = TaskViewModel(manager, factory, prefs, MainScope())
        viewModel.taskId = taskId
        manager.makeRequestWToken(factory.getTaskDetails(taskId), TaskDetailsResponseListener(viewModel),
            "AgencyMobility-amsSalesforce", "demo/task/detail.json") {}
        waitFor { viewModel.taskPayload != null }
        return viewModel
    }

    @Test
    fun createdTaskIsSavedForItsCase() {
        val viewModel = CreateTaskViewModel(ScreenViewTracker(app), factory, manager, picklists(), team())
        // The picklists and the team come from the server through the cache.
        waitFor { viewModel.statuses.value?.isNotEmpty() == true }
        waitFor { viewModel.uiState.value.listOfAgents?.isNotEmpty() == true }
        // The statuses come from the task picklist, which the repository loads from the server and
        // passes through the database cache.
        assertEquals(listOf("Open", "Completed"), viewModel.statuses.value)
        viewModel.clientId = "C1"
        viewModel.accountType = "Case"
        viewModel.idFrom = "CS1"
        viewModel.composeTaskInfo.subject.value = "Ask for the new driver's licence"
        viewModel.composeTaskInfo.status.value = "Open"
        viewModel.composeTaskInfo.priority.value = "High"
        // Validity is checked only after subject, status and priority are filled, so a failed
        // submit cannot come from an incomplete form.
        assertTrue(viewModel.composeTaskInfo.isTaskValid())
        viewModel.submitTask()
        waitFor { viewModel.uiState.value.createdTask }
        // Success is checked two ways: through the view model's createdTask flag and through the
        // global SnackbarManager message list.
        assertTrue(SnackbarManager.messages.value.any { it.message == "Task Created" })
    }

    /** The dashboard asks for the picklist before the office is picked, which makes the office's cache row: the answer is cached all the same. */
    @Test
    fun thePicklistIsCachedBeforeTheOfficesRowIsMade() {
        // deleteAll removes the row that setup inserted, so the repository starts with no cache
        // row for the office.
        db.cacheDao().deleteAll()
        val repository = picklists()
        var cached: PickListTO.PayloadTO? = null
        // The collector runs on MainScope and copies each emitted payload into cached. The wait
        // ends once a payload with a non-null status arrives.
        val collecting = MainScope().launch { repository.taskPicklist.collect { cached = it } }
        repository.updateTaskPicklist()
        waitFor { cached?.status != null }
        collecting.cancel() // the flow would query the database that stop() closes
    }

    @Test
    fun taskDetailsThenEditCompletesTheTask() {
        val task = details("T1")
        with(task.uiState.value) {
            assertEquals("Call John about new driver", subjectOfTask)
            assertEquals("Open", status)
            assertEquals("Collect the driver's licence number.", comments)
        }

        val edit = EditTaskViewModel(ScreenViewTracker(app), factory, manager, picklists(), team())
        edit.taskId = "T1"
        // The edited and original info are both built from the same loaded payload. That way
        // isTaskChanged depends only on the two edits that follow.
        edit.uiState.update {
            it.copy(editedTaskInfo = ComposeTaskInfo(task.taskPayload!!), originalTaskInfo = ComposeTaskInfo(task.taskPayload!!))
        }
        edit.uiState.value.editedTaskInfo.status.value = "Completed"
        edit.uiState.value.editedTaskInfo.taskOutcome.value = "Licence number received"
        // Changing the status and the outcome is enough to make isTaskChanged true.
        assertTrue(edit.uiState.value.isTaskChanged)
        edit.updateTask()
        waitFor { SnackbarManager.messages.value.any { it.message == "Task Edited Successfully" } }

        // A second details load of T1 reads the task back from the server, which shows the edited
        // status was kept there.
        assertEquals("Completed", details("T1").uiState.value.status)
    }

    @Test
    fun accountTaskListShowsOpenAndCompletedTasks() {
        // As the account's tasks screen loads them (loadWeldaNo).
        val viewModel = WeldaNoViewModel(ScreenViewTracker(app), factory, manager)
        viewModel.selectedFilter = "C3"
        // WeldaNoResponseListener fills both the open and the completed task cards. The wait is on
        // the completed card being set.
        manager.makeRequestWToken(factory.getAccountDetailsTasks("C3", null, null, 20, null), WeldaNoResponseListener(viewModel),
            "AgencyMobility-amsSalesforce", "demo/task/account.json") {}
        waitFor { viewModel.uiState.value.completedTaskCard != null }
        with(viewModel.uiState.value) {
            // The open card holds one item. The completed card has a count of 1, and its single
            // item's caseNumber is T4.
            assertEquals(listOf("Send renters quote"), openTaskCard?.items?.map { it.description })
            assertEquals(1, completedTaskCard?.count)
            assertEquals("T4", completedTaskCard?.items?.single()?.caseNumber)
        }
    }
}
