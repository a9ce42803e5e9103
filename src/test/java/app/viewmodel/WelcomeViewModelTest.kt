package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.events.IndexRepository
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The welcome screen's job: load the index from the server, keep it, and go on to the dashboard. */
@RunWith(RobolectricTestRunner::class)
class WelcomeViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

    @After
    fun tearDown() {
        StubServer.stop()
        db.close()
    }

    private fun welcome(): WelcomeViewModel {
        // the server's first answer, in the test sandbox on a busy machine, can take longer than the 2.5 s default
        val httpManager = IntuneVolleyHttpManager(app, false).apply { setDefaultReadTimeoutMs(20_000) }
        val repository = IndexRepository(db, httpManager, CustomerHttpRequestFactory(app), CoroutineScope(Dispatchers.IO))
        return WelcomeViewModel(repository, db.cacheDao())
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun loadsTheIndexAndGoesToTheDashboard() {
        SessionManager.indexUrl = StubServer.start()
        SessionManager.mIndexTO = null
        val viewModel = welcome()
        assertTrue(viewModel.stateFlow.value.isLoading)

        waitFor { viewModel.stateFlow.value.goToDashboard }

        assertTrue("loading " + viewModel.stateFlow.value.isLoading + ", index " + (SessionManager.mIndexTO != null) + ", rows " + db.openHelper.readableDatabase.query("SELECT agent_code, index_payload IS NOT NULL FROM cache").use { c -> List(c.count) { c.moveToNext(); c.getString(0) + c.getInt(1) } }, viewModel.stateFlow.value.goToDashboard)
        // the session holds the cached index, its agents' codes taken from after the '-', in code order
        val agents = SessionManager.mIndexTO!!.servicingAgents!!
        assertTrue(agents.isNotEmpty())
        agents.forEach { assertEquals(it.agentStateCode.split('-')[1], it.agentCode) }
        assertEquals(agents.map { it.agentCode }.sorted(), agents.map { it.agentCode })
    }

    @Test
    fun aFailedLoadStopsLoadingAndReportsTheError() {
        SessionManager.indexUrl = StubServer.start()
        StubServer.stop() // nothing answers at that address now
        var reported: DaslResponseBody.DaslError? = null
        CoroutineScope(Dispatchers.Main).launch { reported = ErrorChannel.errors.first() }
        val viewModel = welcome()

        waitFor { !viewModel.stateFlow.value.isLoading && reported != null }

        // the screen shows Retry
        assertFalse(viewModel.stateFlow.value.isLoading)
        assertFalse(viewModel.stateFlow.value.goToDashboard)
        assertEquals(DaslResponseBody.AUTH_NEEDED, reported)
    }
}
