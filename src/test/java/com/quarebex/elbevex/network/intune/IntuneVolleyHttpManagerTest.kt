/*
 * Drives IndexRepository's index load through IntuneVolleyHttpManager against an in-process
 * HttpServer, whose status and body each case sets in reply. The handler records each request's
 * Authorization header, and a coroutine collects DaslErrorViewModel.errorFlow. With both in place,
 * each case can count requests, compare tokens and read the errors the app raised.
 * SessionManager's shared index, token map and demo flag are reset around every case.
 */
package com.quarebex.elbevex.network.intune

import stubserver.StubSession.waitFor
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.events.IndexRepository
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The index call through IndexRepository, the HTTP manager, the sign-in stand-in and the error
 * channel, against a local server that answers what each case needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntuneVolleyHttpManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    // Opened here: a first open on the io thread that meets close() in stopServer deadlocks inside Room.
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build().apply { openHelper.writableDatabase }
    private lateinit var server: HttpServer
    /**
     * The test thread writes this and the server's handler thread reads it. It defaults to a 500
     * with no body.
     */
    @Volatile private var reply: Pair<Int, String> = 500 to ""
    /**
     * Holds one entry per request in arrival order, null when no Authorization header was sent.
     * The server thread appends to it while the test reads it.
     */
    private val tokens = CopyOnWriteArrayList<String?>()
    private val errors = CopyOnWriteArrayList<DaslResponseBody.DaslError>()
    private val collector = CoroutineScope(Dispatchers.IO)

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, which is read back below to build the index
        // URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            tokens += exchange.requestHeaders.getFirst("Authorization")
            val (status, body) = reply
            val bytes = body.toByteArray()
            // Keeps responses out of any HTTP cache, so each loadIndex reaches this handler and is
            // counted.
            exchange.responseHeaders.add("Cache-Control", "no-store")
            // A length of -1 sends the headers with no body, as the empty 302 reply needs.
            // Otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        SessionManager.indexUrl = "http://127.0.0.1:${server.address.port}"
        SessionManager.tokenMap.clear()
        SessionManager.mIndexTO = null
        SessionManager.isInDemoMode.value = false
        // The collector starts before any request, so every error emitted during the case is
        // recorded. stopServer cancels it.
        collector.launch { DaslErrorViewModel.errorFlow.collect { errors += it } }
    }

    @After
    fun stopServer() {
        collector.cancel()
        server.stop(0)
        db.close()
        SessionManager.isInDemoMode.value = false
        SessionManager.mIndexTO = null
    }

    /**
     * Each call builds a new repository and a new manager. The equal tokens in
     * aSecondRequestReusesTheCachedToken must therefore come from a cache held outside the
     * manager.
     */
    private fun loadIndex() = IndexRepository(
        db, IntuneVolleyHttpManager(app, false), CustomerHttpRequestFactory(app), CoroutineScope(Dispatchers.IO)
    ).updatedIndex(null)

    @Test
    fun failedEnvelopesAndHttpErrorsReachTheErrorChannel() {
        reply = 200 to """{"returnCode":4,"errors":[{"errorCode":4,"displayable":true,"errorMessage":"other agent"}],"payload":null}"""
        loadIndex()
        waitFor { errors.size == 1 }
        assertEquals(DaslResponseBody.WRONG_BOB_ERROR_CODE, errors[0].errorCode)
        assertEquals("other agent", errors[0].errorMessage)

        // A 500 reply with an HTML body must yield the AUTH_NEEDED error and leave no index
        // stored.
        reply = 500 to "<html>down</html>"
        loadIndex()
        waitFor { errors.size == 2 }
        assertEquals(DaslResponseBody.AUTH_NEEDED, errors[1])
        assertNull(SessionManager.mIndexTO)
    }

    @Test
    fun aSecondRequestReusesTheCachedToken() {
        reply = 200 to app.assets.open("demo/index.json").reader().readText()
        loadIndex()
        waitFor { SessionManager.mIndexTO != null }
        // Cleared so that the next wait passes only once the second load has stored its index.
        SessionManager.mIndexTO = null
        loadIndex()
        waitFor { SessionManager.mIndexTO != null }
        assertEquals(2, tokens.size)
        assertTrue(tokens[0]!!.startsWith("Bearer stand-in-"))
        assertEquals(tokens[0], tokens[1])
    }

    @Test
    fun redirectRefreshesTheTokenAndRetriesOnce() {
        // An empty 302 produces two requests and two errors. The sleep and the looper idle give a
        // third request time to arrive before the requests are counted.
        reply = 302 to ""
        loadIndex()
        waitFor { errors.size == 2 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, tokens.size)
        assertTrue(tokens.all { it!!.startsWith("Bearer stand-in-") })
        // The retry carried a fresh token, not the first one again.
        assertNotEquals(tokens[0], tokens[1])
    }

    @Test
    fun demoModeAnswersFromTheAssetWithoutTheServer() {
        SessionManager.isInDemoMode.value = true
        loadIndex()
        waitFor { SessionManager.mIndexTO != null }
        assertEquals("13-0001", SessionManager.mIndexTO!!.servicingAgents!!.single().agentStateCode)
        // No header was recorded, so the server was never called.
        assertTrue(tokens.isEmpty())
    }
}
