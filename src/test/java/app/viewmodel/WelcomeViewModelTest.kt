package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.events.IndexRepository
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.db.cache.CacheDao
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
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
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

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

    private fun welcome(cacheDao: CacheDao = db.cacheDao()): WelcomeViewModel {
        // the server's first answer, in the test sandbox on a busy machine, can take longer than the 2.5 s default
        val httpManager = IntuneVolleyHttpManager(app, false).apply { setDefaultReadTimeoutMs(20_000) }
        val repository = IndexRepository(db, httpManager, CustomerHttpRequestFactory(app), CoroutineScope(Dispatchers.IO))
        return WelcomeViewModel(repository, cacheDao)
    }

    private fun waitFor(ms: Long = 30_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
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

    /** The last run's cached index, with the server down, doesn't go on to the dashboard: it is cleared before it is read. */
    @Test
    fun aCachedIndexIsClearedBeforeItIsFollowed() {
        SessionManager.indexUrl = StubServer.start()
        StubServer.stop()
        thread { db.cacheDao().insert(Cache("Index")); db.cacheDao().updateIndex(IndexResponseTO.PayloadTO(), "Index") }.join()
        val clear = CountDownLatch(1) // the clear waits, as a slow one would
        val viewModel = welcome(object : CacheDao by db.cacheDao() {
            override fun deleteAll() {
                clear.await()
                db.cacheDao().deleteAll()
            }
        })
        waitFor(2_000) { viewModel.stateFlow.value.goToDashboard }
        clear.countDown()
        waitFor { !viewModel.stateFlow.value.isLoading }
        assertFalse(viewModel.stateFlow.value.goToDashboard) // the screen shows Retry
    }
}
