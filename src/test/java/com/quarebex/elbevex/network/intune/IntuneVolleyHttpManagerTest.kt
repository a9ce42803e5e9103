package com.quarebex.elbevex.network.intune

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.DaslErrorViewModel
import app.viewmodel.ErrorEvents
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.helpers.ServiceUtil
import com.sun.net.httpserver.HttpServer
import http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * The HTTP manager with the index request, the sign-in stand-in and the error channel, against a
 * local server. The listener does what the app's listeners do with each outcome.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntuneVolleyHttpManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    private val answers = ArrayDeque<Pair<Int, String>>()
    private val tokens = CopyOnWriteArrayList<String?>()
    private val paths = CopyOnWriteArrayList<String>()
    private val errors = CopyOnWriteArrayList<DaslResponseBody.DaslError>()
    private val payloads = CopyOnWriteArrayList<IndexResponseTO.PayloadTO>()
    private val collector = CoroutineScope(Dispatchers.IO)

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            tokens += exchange.requestHeaders.getFirst("Authorization")
            paths += exchange.requestURI.path
            val (status, body) = synchronized(answers) { answers.firstOrNull() ?: (500 to "") }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Cache-Control", "no-store")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        SessionManager.indexUrl = "http://127.0.0.1:${server.address.port}"
        SessionManager.tokenMap.clear()
        SessionManager.isInDemoMode.value = false
        collector.launch { DaslErrorViewModel.errorFlow.collect { errors += it } }
    }

    @After
    fun stopServer() {
        collector.cancel()
        server.stop(0)
    }

    private fun answer(vararg replies: Pair<Int, String>) = synchronized(answers) {
        answers.clear()
        answers.addAll(replies)
    }

    private fun requestIndex() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val listener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                if (ServiceUtil.isSuccessfulResponse(response)) {
                    payloads += response.requireBody<IndexResponseTO>().payload!!
                } else {
                    scope.launch { ErrorEvents.sendError(response.requireBody<IndexResponseTO>().firstError()) }
                }
            }

            override fun onHttpError(response: HttpResponse) {
                if (response.status() != 302 || !retryTokenCall) {
                    scope.launch { ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR) }
                }
                super.onHttpError(response)
            }

            override fun onAuthenticationRequired(response: HttpResponse) {
                scope.launch { ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED) }
            }
        }
        IntuneVolleyHttpManager(app, false).makeRequestWToken(
            CustomerHttpRequestFactory(app).getIndexRequest(), listener, SessionManager.amsCustomer, "demo/index.json"
        ) { message -> scope.launch { ErrorEvents.sendError(DaslResponseBody.DaslError(9, true, message)) } }
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun goodEnvelopeGivesItsPayloadToASignedInRequest() {
        answer(200 to """{"returnCode":0,"errors":[],"payload":{"userAssociateId":"A100",
            "customerSearchUrl":"http://127.0.0.1/search","servicingAgents":[{"name":"Lee, Ann","agentStateCode":"13-1234"}]}}""")
        requestIndex()
        waitFor { payloads.isNotEmpty() }
        assertEquals("A100", payloads.single().userAssociateId)
        assertEquals("http://127.0.0.1/search", payloads.single().customerSearchUrl)
        assertEquals(listOf("/amsCustomer-v2/index"), paths)
        assertEquals("Bearer ${SessionManager.tokenMap[SessionManager.amsCustomer]!!.bearerToken}", tokens.single())
        assertTrue(errors.isEmpty())
    }

    @Test
    fun failedEnvelopesAndHttpErrorsReachTheErrorChannel() {
        answer(200 to """{"returnCode":4,"errors":[{"errorCode":4,"displayable":true,"errorMessage":"other agent"}],"payload":null}""")
        requestIndex()
        waitFor { errors.size == 1 }
        assertEquals(DaslResponseBody.WRONG_BOB_ERROR_CODE, errors[0].errorCode)

        answer(500 to "<html>down</html>")
        requestIndex()
        waitFor { errors.size == 2 }
        assertEquals(DaslResponseBody.NETWORK_ERROR, errors[1])

        answer(401 to """{"returnCode":1,"errors":[{"errorCode":0,"errorMessage":"no token"}]}""")
        requestIndex()
        waitFor { errors.size == 3 }
        assertEquals(DaslResponseBody.AUTH_NEEDED, errors[2])
        assertTrue(payloads.isEmpty())
    }

    @Test
    fun redirectRefreshesTheTokenAndRetriesOnce() {
        answer(302 to "")
        requestIndex()
        waitFor { errors.isNotEmpty() }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, tokens.size)
        assertNotEquals(tokens[0], tokens[1])
        assertEquals(listOf(DaslResponseBody.NETWORK_ERROR), errors)
    }

    @Test
    fun demoModeAnswersFromTheAssetWithoutTheServer() {
        SessionManager.isInDemoMode.value = true
        requestIndex()
        waitFor { payloads.isNotEmpty() }
        assertEquals("13-0001", payloads.single().servicingAgents!!.single().agentStateCode)
        assertTrue(paths.isEmpty())
    }
}
