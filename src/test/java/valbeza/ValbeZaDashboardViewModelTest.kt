/*
 * Robolectric tests with a plain Application: StubSession.start gets the app and the shared HTTP
 * manager before each test, and StubSession.stop runs after it. Each test builds the view model on
 * that same manager, then polls uiState through waitFor until a loading flag clears before it
 * reads the inbox list.
 */
package valbeza

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider.Companion.STATUS
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** The SF Connect inbox through its view model, the ValbeZa request factory and the HTTP manager, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValbeZaDashboardViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager by lazy { IntuneVolleyHttpManager(app, false) }

    @Before
    fun loadIndex() = StubSession.start(app, manager)

    @After
    fun stopServer() = StubSession.stop()

    @Test
    fun inboxLoadsTheOfficeMessagesAndFiltersToFollowUps() {
        // An unconfined scope runs the view model's coroutines on the calling thread until they
        // first suspend, so no test dispatcher has to be advanced.
        val viewModel = ValbeZaDashboardViewModel(ValbeZaRequestFactory(app), manager, CoroutineScope(Dispatchers.Unconfined))
        waitFor { !viewModel.uiState.value.isLoadingDashboard }
        val inbox = viewModel.uiState.value.interactionsList!!
        assertEquals(listOf("John Smith", "Ana Lopez", "Jordan Fields"), inbox.map { it.name })
        assertEquals(listOf(true, false, false), inbox.map { it.unread })

        viewModel.onFilterChanged(STATUS.FOLLOWUP)
        // This is checked before any waiting, so the flag must already be raised when
        // onFilterChanged returns.
        assertTrue(viewModel.uiState.value.isLoadingMessages)
        waitFor { !viewModel.uiState.value.isLoadingMessages }
        // Of the three messages, only Ana Lopez is kept under FOLLOWUP, and she is one of the two
        // read ones above.
        assertEquals(listOf("Ana Lopez"), viewModel.uiState.value.interactionsList!!.map { it.name })
    }

    /** A failed first load leaves an empty inbox, not the null list that reads as not opted in. */
    @Test
    fun aFailedFirstLoadLeavesAnEmptyInbox() {
        // The server is stopped before the view model exists, so its first dashboard request
        // fails.
        StubServer.stop()
        val viewModel = ValbeZaDashboardViewModel(ValbeZaRequestFactory(app), manager, CoroutineScope(Dispatchers.Unconfined))
        waitFor { !viewModel.uiState.value.isLoadingDashboard }
        // List equality compares contents, so any empty list passes, whatever its class.
        assertEquals(emptyList<InteractionPreview>(), viewModel.uiState.value.interactionsList)
    }
}
