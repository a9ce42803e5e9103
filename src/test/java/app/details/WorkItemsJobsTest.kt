package app.details

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import app.claims.StartedAppTest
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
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
import stubserver.StubServer
import stubserver.StubSession
import java.net.HttpURLConnection
import java.net.URL
import com.quarebex.elbevex.R
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onNodeWithText

/** The case dashboard (job 38) on SalesforceScreen with the app's view model: an office without cases shows the empty text. */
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
        scope.cancel() // its repositories' cache flows would query the closed database
        StubSession.stop()
        db.close()
    }

    @Test
    fun aBookWithoutCasesShowsNoCasesFound() {
        SessionManager.officeId = "U999"
        val viewModel = BriteRaViewModel(salesforce, tracker, manager, team, prefs)
        compose.setContent { SalesforceScreen(viewModel, app.getString(com.quarebex.elbevex.R.string.case_no_data), {}, {}) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("No cases found")).fetchSemanticsNodes().isNotEmpty() }
    }
}

/** From the start: Dashboard → a work-item card → a status → a section → a record's details (jobs 38-40). */
@RunWith(RobolectricTestRunner::class)
class WorkItemsStartTest : StartedAppTest() {
    @Before
    fun startAsPatMorgan() = start()

    private fun waitFor(node: SemanticsMatcher, ms: Long = 20_000) = try {
        compose.waitUntil(ms) { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(compose.onAllNodes(isRoot()).printToString(maxDepth = 100)); throw e
    }

    /** Waits for a clickable node with the text (the screens load twice) and taps it. */
    private fun tap(text: String, ms: Long = 20_000, substring: Boolean = true) {
        val node = hasText(text, substring) and hasClickAction()
        waitFor(node, ms)
        // The cards lie below the fold of a scrolling column: a tap lands only on a node in view.
        compose.onAllNodes(node).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    /** Scrolls the screen's list to the text: a lazy list composes no node below the fold. */
    private fun scrollTo(text: String) {
        waitFor(hasScrollToNodeAction())
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring = true))
    }

    private fun open(card: String, status: String, section: String, row: String, detail: String) {
        scrollTo(card)
        tap(card); tap(status); tap(section); tap(row)
        waitFor(hasText(detail))
    }

    /** Job 38, then 42: an unchanged form can't be saved; a new subject is saved and the details read it back. */
    @Test
    fun aCaseOpensFromTheCasesDashboardAndAnEditIsSaved() {
        open("Cases", "Open This Week", "POLICY CHANGE", "Add driver to auto policy", "Case Detail")
        tap("Edit Case Details")
        waitFor(hasSetTextAction() and hasText("Add driver to auto policy"))
        compose.onNode(hasText("Save") and hasClickAction()).assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Add driver to auto policy")).performTextReplacement("Add two drivers")
        tap("Save", substring = false)
        tap("No", substring = false) // the case's open task stays open
        waitFor(hasText("Case Detail"), 30_000)
        waitFor(hasText("Add two drivers"))
    }

    /** The account's tasks: Search → a customer → Tasks → the open card's full list, paged past its first 20. */
    @Test
    fun aCustomersOpenTasksListFromTheAccount() {
        addOpenTasks("C1", 20)
        openCustomer()
        tap("Tasks", substring = false)
        tap("Open", substring = false)
        tap("View more")
        waitFor(hasText("Open Tasks"))
        // the first try scrolls to the end of the first page, which asks for the next one
        val list = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        compose.waitUntil(20_000) { runCatching { list.performScrollToNode(hasText("Follow-up 20")) }.isSuccess }
        scrollTo("Call John about new driver")
        tap("Call John about new driver")
    }

    /** Adds [count] open tasks for the customer [clientId] on the stand-in server, as the create-task form's call does. */
    private fun addOpenTasks(clientId: String, count: Int) {
        val tasks = (1..count).joinToString(",") { """{"subject": "Follow-up $it", "priority": "Normal"}""" }
        (URL(SessionManager.indexUrl + "/amsSalesforce/tasks").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer test")
            outputStream.use { it.write("""{"clientId": "$clientId", "tasks": [$tasks]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    /** Job 40's error path: a section whose list can't be fetched stops loading and shows the empty text. */
    @Test
    fun anOpportunitiesSectionThatFailsToLoadStopsLoading() {
        scrollTo("Opportunities")
        tap("Opportunities"); tap("Closed"); tap("AUTO")
        waitFor(hasText("View more") and hasClickAction())
        StubServer.stop()
        tap("View more")
        waitFor(hasText(app.getString(R.string.opportunity_no_data)))
    }

    /** The account's tasks' create button opens the create-task form for the customer. */
    @Test
    fun aCustomersTasksOpenTheCreateTaskForm() {
        openCustomer()
        tap("Tasks", substring = false)
        waitFor(hasContentDescription("Create Task"))
        compose.onNode(hasContentDescription("Create Task")).performClick()
        waitFor(hasText("Subject *"))
    }

    /** The stage bar with its stage at [index] in progress (Quoting is the third, Not Now - Follow Up the fourth). */
    private fun inProgress(index: Int) = SemanticsMatcher("stage $index") { it.config.getOrNull(SemanticsProperties.ContentDescription)?.getOrNull(index) == "IN_PROGRESS" }
    private val quoting = inProgress(2)

    private fun editTheClosedAutoOpportunity() {
        open("Opportunities", "Closed", "AUTO", "Smith", "Opportunity Detail")
        scrollTo("Edit Opportunity Details")
        tap("Edit Opportunity Details")
    }

    /** Jobs 40, 47: the opportunities dashboard → the details' Edit → a new stage and agent → Save closes the form; the details read them back. */
    @Test
    fun anOpportunityIsEditedFromItsDetails() {
        editTheClosedAutoOpportunity()
        tap("Closed Won"); tap("Not Now")
        tap("King")
        tap("Save", substring = false)
        waitFor(inProgress(3), 30_000)
        scrollTo("Assigned to")
        waitFor(hasText("Sam King"))
    }

    /** Job 47's error paths: a book in several states asks for the state first; agent index 0 (the office) keeps the assignee. */
    @Test
    fun aMultiStateBookPicksTheStateFirstAndTheOfficeKeepsTheAssignee() {
        SessionManager.bookOfBusinessList.forEach { (it.postalStates as MutableList<String>).add("WI") }
        editTheClosedAutoOpportunity()
        waitFor(hasText("Select State"))
        compose.onNode(hasText("Continue") and hasClickAction()).assertIsNotEnabled()
        compose.onAllNodes(isSelectable())[1].performClick()
        tap("Continue")
        tap("Office")
        tap("Save", substring = false)
        waitFor(hasText("Opportunity Detail"), 30_000)
        scrollTo("Assigned to")
        waitFor(hasText("Dana Reyes"))
    }

    /** Job 48: a new life opportunity's Start a Quote opens the life quote page and moves the opportunity to Quoting. */
    @Test
    fun aQuoteStartsFromANewOpportunity() {
        openCustomer()
        tap("Opportunities", substring = false)
        tap("Open", substring = false)
        tap("John Smith")
        tap("Start a Quote")
        val opened = shadowOf(app).nextStartedActivity?.dataString
        assertTrue(opened, opened!!.contains("opportunityId=OP2"))
        compose.onNode(hasContentDescription("Back")).performClick()
        tap("Open", substring = false)
        tap("John Smith")
        waitFor(quoting)
    }

    private fun openCustomer() {
        tap("Search", substring = false)
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Smith")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        tap("John A Smith")
    }

    /** Job 43 from a case: Done on the empty form saves nothing and says why; a valid task left on agent index 0 (the office) is created. */
    @Test
    fun aCasesTaskIsCheckedThenCreatedForTheOffice() {
        open("Cases", "Open This Week", "POLICY CHANGE", "Add driver to auto policy", "Case Detail")
        tap("Associated Tasks"); tap("Create task")
        waitFor(hasText("Subject *"))
        compose.onNodeWithText("Done").performClick()
        waitFor(hasText("Enter a valid subject"))
        compose.onNode(hasSetTextAction() and hasText("Subject *")).performTextInput("Ask for the new car's VIN")
        tap("None"); tap("Open", substring = false)
        tap("Not Selected"); tap("High")
        compose.onNodeWithText("Done").performClick()
        waitFor(hasText("Task Created"), 30_000) // the server refused the office as the owner: "No team member OFF-1"
    }

    /** Job 44: another's task (Sam King's) can't be edited. */
    @Test
    fun aTaskOpensFromTheTasksDashboard() {
        open("Tasks", "Upcoming", "SERVICE", "Annual review with Mary", "Task Detail")
        tap("Task Owner")
        waitFor(hasText("Contact task owner to make changes to this task."))
    }

    /** Jobs 44, 45: the user's own task names its office as owner and shows its account's address; its edit, on a fresh start, completes it with an outcome. */
    @Test
    fun theUsersOwnTaskIsCompletedFromItsEdit() {
        open("Tasks", "Due Today", "SERVICE", "Call John about new driver", "Task Detail")
        tap("Task Owner")
        waitFor(hasText("Pat Morgan Agency"))
        waitFor(hasText("12 Oak St", substring = true))
        tap("Edit Task Details")
        tap("Open", substring = false) // the status list, from the picklist the dashboard cached
        tap("Completed", substring = false)
        tap("Save", substring = false)
        waitFor(hasText("Add Outcome Comments"))
        compose.onNode(hasSetTextAction()).performTextInput("Licence number received")
        tap("Save", substring = false)
        waitFor(hasText("Task Detail"), 30_000)
        tap("Edit Task Details") // the form opens on the details' reloaded task
        waitFor(hasText("Completed", substring = false))
    }

    /** Jobs 38, 40: the carousel's first card is the office's (with New This Week); a member's card counts that member's cases. */
    @Test
    fun theMemberCarouselCountsTheMembersCases() {
        scrollTo("Cases"); tap("Cases")
        waitFor(hasText("New This Week"))
        tap("King")
        waitFor(hasText("Closed", substring = false) and hasText("0", substring = false))
        assertTrue(!shown("New This Week"))
    }
}
