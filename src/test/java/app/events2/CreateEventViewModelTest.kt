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
import org.junit.Assert.assertTrue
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
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager by lazy { IntuneVolleyHttpManager(app, false) }

    @Before
    fun loadIndex() = StubSession.start(app, manager)

    @After
    fun stopServer() = StubSession.stop()

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun savedEventIsCreatedOnTheServer() {
        val viewModel = CreateEventViewModel(SalesforceHttpRequestFactory(app), manager, CoroutineScope(Dispatchers.Unconfined))
        val day = LocalDate.now().plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        viewModel.uiState.value.createdEvent.apply {
            name.value = "Open house"
            location.value = "Main St office"
            startMillis.value = day
            startTime.value = TimePickerState(10, 0, false)
            endMillis.value = day
            endTime.value = TimePickerState(11, 30, false)
        }
        viewModel.saveEventToBackend()
        assertTrue(viewModel.uiState.value.loading)
        waitFor { !viewModel.uiState.value.loading }
        assertTrue(viewModel.uiState.value.eventCreated)
    }
}
