/*
 * Drives CreateEventViewModel through validation and saving in a Robolectric test. Before each
 * test, StubSession.start receives the shared IntuneVolleyHttpManager, and after each test
 * StubSession.stop ends the session. The form helper fills a one-day event from 10:00 to a chosen
 * end hour. Two tests render CreateEventScreen, tap Save and read the validation text shown. The
 * third calls saveEventToBackend directly and waits for loading to clear. Every view model built
 * here sends its requests through that same manager.
 */
package app.events2

import android.app.Application
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.productselection.CreateEventScreen
import com.quarebex.elbevex.R
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor
import java.time.LocalDate
import java.time.ZoneOffset

/** Creating an event through the view model, the Salesforce request factory and the HTTP manager, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateEventViewModelTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built on first access, so the instance handed to StubSession.start in loadIndex is the same
     * one every view model in the test sends through.
     */
    private val manager by lazy { IntuneVolleyHttpManager(app, false) }

    @Before
    fun loadIndex() = StubSession.start(app, manager)

    @After
    fun stopServer() = StubSession.stop()

    @OptIn(ExperimentalMaterial3Api::class)
    private fun form(endHour: Int) = CreateEventViewModel(SalesforceHttpRequestFactory(app), manager, CoroutineScope(Dispatchers.Unconfined)).apply {
        // Midnight UTC of tomorrow in epoch milliseconds. Start and end use the same day, so only
        // the two TimePickerState values decide whether the end comes after the start.
        val day = LocalDate.now().plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        uiState.value.createdEvent.apply {
            name.value = "Open house"
            location.value = "Main St office"
            startMillis.value = day
            // Hour 10, minute 0, with the 24-hour flag false. The end time built below is
            // endHour:30.
            startTime.value = TimePickerState(10, 0, false)
            endMillis.value = day
            endTime.value = TimePickerState(endHour, 30, false)
        }
    }

    @Test
    fun anEndBeforeTheStartIsShownAndNotSaved() {
        // With endHour 9 the end is 9:30, which is before the 10:00 start, so saving must stop at
        // validation.
        val viewModel = form(endHour = 9)
        compose.setContent {
            CreateEventScreen({}, viewModel.uiState.value.createdEvent, viewModel.uiState.collectAsState().value, viewModel::saveEventToBackend)
        }
        compose.onNodeWithText(app.getString(R.string.save)).performScrollTo().performClick()
        compose.onAllNodesWithText("Event must have an end time after its start time").onFirst().assertExists()
        // loading stays false, which shows that validation ended the save before any request
        // began.
        assertFalse(viewModel.uiState.value.loading)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun anEndWithoutAStartAsksForTheStartAndIsNotSaved() {
        // An 11:30 end would pass the ordering check. Clearing the start date and time leaves the
        // missing start as the only error.
        val viewModel = form(endHour = 11).apply {
            uiState.value.createdEvent.apply {
                startMillis.value = null
                startTime.value = null
            }
        }
        compose.setContent {
            CreateEventScreen({}, viewModel.uiState.value.createdEvent, viewModel.uiState.collectAsState().value, viewModel::saveEventToBackend)
        }
        compose.onNodeWithText(app.getString(R.string.save)).performScrollTo().performClick()
        compose.onNodeWithText("Event must have a start time/date").assertExists()
        assertFalse(viewModel.uiState.value.loading)
    }

    @Test
    fun savedEventIsCreatedOnTheServer() {
        val viewModel = form(endHour = 11)
        viewModel.saveEventToBackend()
        // Already true because the unconfined scope ran the save's coroutine up to its first
        // suspension.
        assertTrue(viewModel.uiState.value.loading)
        // Polls until the request to the stub server finishes, successfully or not. The assertion
        // after it tells which.
        waitFor { !viewModel.uiState.value.loading }
        assertTrue(viewModel.uiState.value.eventCreated)
    }
}
