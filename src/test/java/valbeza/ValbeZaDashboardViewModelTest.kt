package valbeza

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider.Companion.STATUS
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The SF Connect inbox through its view model, the ValbeZa request factory and the HTTP manager, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValbeZaDashboardViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager by lazy { IntuneVolleyHttpManager(app, false) }

    @Before
    fun loadIndex() {
        SessionManager.indexUrl = StubServer.start()
        SessionManager.isInDemoMode.value = false
        SessionManager.mIndexTO = null
        manager.makeRequestWToken(CustomerHttpRequestFactory(app).getIndexRequest(), object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                SessionManager.mIndexTO = response.requireBody<IndexResponseTO>().payload
            }
        }, SessionManager.amsCustomer) {}
        waitFor { SessionManager.mIndexTO != null }
    }

    @After
    fun stopServer() = StubServer.stop()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun inboxLoadsTheOfficeMessagesAndFiltersToFollowUps() {
        val viewModel = ValbeZaDashboardViewModel(ValbeZaRequestFactory(app), manager, CoroutineScope(Dispatchers.Unconfined))
        waitFor { !viewModel.uiState.value.isLoadingDashboard }
        val inbox = viewModel.uiState.value.interactionsList!!
        assertEquals(listOf("John Smith", "Ana Lopez"), inbox.map { it.name })
        assertEquals(listOf(true, false), inbox.map { it.unread })

        viewModel.onFilterChanged(STATUS.FOLLOWUP)
        assertTrue(viewModel.uiState.value.isLoadingMessages)
        waitFor { !viewModel.uiState.value.isLoadingMessages }
        assertEquals(listOf("Ana Lopez"), viewModel.uiState.value.interactionsList!!.map { it.name })
    }
}
