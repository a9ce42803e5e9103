/*
 * Exercises the agent-event view models without UI against StubSession's server.
 * EventListViewModel loads events into a shared EventListContainer, and the details and prospect
 * view models look up event EV1 from it, so the list has to be loaded first. Each test starts the
 * session and sets SessionManager.officeId, which the event URLs include. Teardown cancels the
 * scope, clears the office id and stops the session.
 */
package app.events2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.EventListContainer
import app.events.OppPicklistRepository
import app.navigation.more.ShowEditScreenFunction
import httprequest.HttpRequest
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** The agent's events: the list, then cancelling one, through the view models against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgentEventsJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Both are lazy, so they are built on first use inside the test lifecycle, with the manager
     * built when start calls StubSession.start.
     */
    private val manager by lazy { IntuneVolleyHttpManager(app, false) }
    private val factory by lazy { SalesforceHttpRequestFactory(app) }
    /**
     * SupervisorJob keeps one failing child from cancelling the rest. Unconfined starts each
     * coroutine on the calling thread until its first suspension.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * One container is shared by every view model in a test, and that sharing lets the details
     * view model find EV1 after loadList.
     */
    private val container = EventListContainer()

    @Before
    fun loadIndex() {
        StubSession.start(app, manager)
        SessionManager.officeId = "OFF-1" // as the dashboard's record counts set it
    }

    @After
    fun stop() {
        scope.cancel()
        SessionManager.officeId = null
        StubSession.stop()
    }

    /**
     * The loading flag must already be true when getAgentEvents returns. waitFor then polls until
     * the request completes and clears it.
     */
    private fun loadList(): EventListViewModel = EventListViewModel(factory, manager, ScreenViewTracker(app), container, scope).apply {
        getAgentEvents()
        assertTrue(uiState.value.loading)
        waitFor { !uiState.value.loading }
    }

    /** Add Prospect's view model for the book at [officeLocation]; its product list once the picklists of all the book's states are in. */
    private fun productListOf(officeLocation: Int): Map<String, List<String>> {
        // officeLocation chooses which book's states supply the picklists.
        val prefs = SharedPrefHelper(app).apply { this.officeLocation = officeLocation }
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val prospect = CreateProspectViewModel(factory, prefs, manager, ScreenViewTracker(app), OppPicklistRepository(db, manager, factory, prefs, scope),
            container, SavedStateHandle(mapOf("agentEventItem" to "EV1")))
        // dependentPicklists stays null until all the book's picklists are in, and the database is
        // closed only after that.
        waitFor { prospect.dependentPicklists != null }
        db.close()
        return prospect.dependentPicklists!!
    }

    @Test
    fun productListAppearsWhenAStateOfTheBookHasNoProducts() {
        NameFormatter.updateIndexPayload(SessionManager.mIndexTO!!)
        val products = mapOf("Auto" to listOf("Private Passenger", "Motorcycle"), "Life" to listOf("Life Insurance"))
        assertEquals(products, productListOf(officeLocation = 1)) // Lee Park's book: IL, and WI, whose picklists have no products
        (SessionManager.bookOfBusinessList[0].postalStates as MutableList<String>).add("IN")
        assertEquals(products, productListOf(officeLocation = 0)) // Pat Morgan's book: IL and IN, both with products
    }

    @Test
    fun eventsListSortsByStartAndMarksPastOnes() {
        val events = loadList().currentEventData
        // The expected order is by start time, with only the first event marked as past.
        assertEquals(listOf("Chamber Breakfast" to true, "Farmers Market Table" to false, "County Fair Booth" to false), events.map { it.eventName to it.isPastEvent })
    }

    @Test
    fun anEditIsSentAsAPatchOfTheEvent() { // the JVM's HttpURLConnection refuses PATCH, so the request is checked
        loadList()
        val details = EventDetailsViewModel(factory, manager, ScreenViewTracker(app), scope, container, SavedStateHandle(mapOf("agentEventItem" to "EV1")))
        // Invoking the edit function switches the details into edit mode before the form is
        // changed.
        ShowEditScreenFunction(details)()
        assertTrue(details.uiState.value.inEdit)
        details.formState.name.value = "County Fair Tent"
        val request = factory.updateEventRequest(details.formState.toAgentEventItem()) // as EditedEventSaveFunction sends it
        assertEquals(HttpRequest.HttpMethod.PATCH, request.methodType)
        // The path combines the officeId set in loadIndex with the event id EV1.
        assertTrue(request.url.endsWith("/amsSalesforce/agentEvents/OFF-1/event/EV1"))
        assertTrue(String(request.body!!).contains("\"eventName\":\"County Fair Tent\""))
    }

    @Test
    fun cancelledEventLeavesTheList() {
        loadList()
        val details = EventDetailsViewModel(factory, manager, ScreenViewTracker(app), scope, container, SavedStateHandle(mapOf("agentEventItem" to "EV1")))
        // EV1 resolves through the container that loadList just filled.
        assertEquals("County Fair Booth", details.eventItem.eventName)


        // After deleteEvent reports eventDeleted, a fresh loadList fetches the list again, and the
        // cancelled event must be missing from it.
        details.deleteEvent()
        waitFor { details.uiState.value.eventDeleted }
        assertEquals(listOf("Chamber Breakfast", "Farmers Market Table"), loadList().currentEventData.map { it.eventName })
    }
}
