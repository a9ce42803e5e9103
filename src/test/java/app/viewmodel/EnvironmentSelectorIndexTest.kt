package app.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The environment selector loads the index from the local server through the app's own request and HTTP manager. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentSelectorIndexTest {

    @After
    fun stopServer() = StubServer.stop()

    @Test
    fun loadsTheIndexAndExposesIt() {
        SessionManager.indexUrl = StubServer.start()
        SessionManager.mIndexTO = null
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val factory = CustomerHttpRequestFactory(app)
        val httpManager = IntuneVolleyHttpManager(app, false)
        val viewModel = EnvironmentSelectorViewModel(factory, httpManager, CoroutineScope(Dispatchers.Main))
        var tokenError: String? = null

        // what the selector's confirm button does (navigation/more/IndexCallFunction)
        httpManager.makeRequestWToken(
            factory.getIndexRequest(),
            EnvironmentSelectorIndexListener(viewModel),
            "AgencyMobility-amsCustomer",
            "demo/index.json",
            onTokenRenewalError = { tokenError = it },
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (!viewModel.uiState.value.newIndex && tokenError == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(null, tokenError)
        assertTrue(viewModel.uiState.value.newIndex)
        assertEquals(false, viewModel.uiState.value.loading)
        // the session holds the index, its agents' codes taken from the part of agentStateCode after '-', in code order
        val agents = SessionManager.mIndexTO!!.servicingAgents!!
        assertTrue(agents.isNotEmpty())
        agents.forEach { assertEquals(it.agentStateCode.split('-')[1], it.agentCode) }
        assertEquals(agents.map { it.agentCode }.sorted(), agents.map { it.agentCode })
    }
}
