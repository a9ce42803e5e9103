/*
 * Sends one request from each backend's request factory through IntuneVolleyHttpManager to
 * StubServer and checks the transfer objects the app parses. setUp starts the server, points
 * SessionManager's index URL at it and seeds a token for every service scope, so each request
 * below finds a token for its scope. tearDown stops the server and empties that shared state. The
 * single test fetches the index first, stores it in SessionManager and then sends one call per
 * service.
 */
package com.quarebex.elbevex.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amsbilling.BillingHttpRequestFactory
import com.quarebex.elbevex.network.amsbilling.BillingPaymentHistoryTO
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amsclaims.details.ClaimDetailsTO
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.customersearch.CustomerSearchTO
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.amsproducts.policies.PolicySummaryTO
import com.quarebex.elbevex.network.amssalesforce.RecordCountProvider
import com.quarebex.elbevex.network.amssalesforce.RecordCountTO
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.amssfconnect.message.TemplatesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import http.HttpResponse
import httprequest.HttpRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.Date

/** The index and one call of each backend, sent by the app's request factories and HTTP manager to the stub server and parsed by the app. */
@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the base URL returned by StubServer.start, and every service URL in the index must
     * start with it.
     */
    private lateinit var base: String
    private lateinit var manager: IntuneVolleyHttpManager

    @Before
    fun setUp() {
        base = StubServer.start()
        SessionManager.indexUrl = base   // what the envList app config gives at start
        // The token expires one hour (3,600,000 ms) from now, so it stays valid for the whole
        // test.
        val token = SessionManager.Token(Date(System.currentTimeMillis() + 3_600_000), "test-token")
        listOf(SessionManager.amsCustomer, SessionManager.amsProducts, SessionManager.amsBilling, SessionManager.amsClaims,
            SessionManager.amsSalesforce, SessionManager.amsValbeZa).forEach { SessionManager.tokenMap[it] = token }
        manager = IntuneVolleyHttpManager(app, false)
    }

    @After
    fun tearDown() {
        StubServer.stop()
        // SessionManager's token map and index outlive this test instance, so they are emptied for
        // the next test.
        SessionManager.tokenMap.clear()
        SessionManager.mIndexTO = null
    }

    /** Sends through makeRequestWToken and runs the main looper until the listener hears back. */
    private fun <T> send(request: HttpRequest, scope: String): T {
        // Whichever listener callback fires sets this. An error or auth callback still ends the
        // wait, and the 200 check below then fails.
        var answer: HttpResponse? = null
        val listener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) { answer = response }
            override fun onHttpError(response: HttpResponse) { answer = response }
            override fun onAuthenticationRequired(response: HttpResponse) { answer = response }
        }
        // The trailing lambda throws with its argument in the message, so any call to it fails the
        // test.
        manager.makeRequestWToken(request, listener, scope) { error("token: $it") }
        // Polls for up to 10 seconds, idling Robolectric's main looper every 10 ms so callbacks
        // posted to it can run.
        val until = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(200, answer!!.status())
        return answer!!.body()
    }

    @Test
    fun indexThenOneCallOfEachService() {
        val index = send<IndexResponseTO>(CustomerHttpRequestFactory(app).getIndexRequest(), SessionManager.amsCustomer).payload!!
        // The index's service URLs point back at the stub server, and that is how the following
        // calls reach it.
        assertTrue(index.customerSearchUrl!!.startsWith(base))
        assertTrue(index.valbezaUrl!!.startsWith(base))
        // Every servicing agent's state code is expected in its dashed form, such as 13-1234.
        assertTrue(index.servicingAgents!!.all { it.agentStateCode.contains('-') })
        // The index is stored where the app keeps it before any call that needs a service URL from
        // it.
        SessionManager.mIndexTO = index

        val found = send<CustomerSearchTO>(CustomerHttpRequestFactory(app).getSearchRequest("smith"), SessionManager.amsCustomer)
        // Searching "smith" must return exactly clients C1 and C2, in that order.
        assertEquals(listOf("C1", "C2"), found.payload!!.customerSearchList!!.map { it.clientID })

        val policies = send<PolicySummaryTO>(ProductsHttpRequestFactory(app).getSummaryRequest("C1"), SessionManager.amsProducts)
        // Client C1's policies must come back as product line codes A and F, in that order.
        assertEquals(listOf("A", "F"), policies.payload!!.policySummaryList!!.map { it.productLineCode })

        // an unknown id comes back in the app's error form
        val unknown = send<BillingPaymentHistoryTO>(
            BillingHttpRequestFactory(app).getBillingPaymentHistory("BA-0000", "SFPP"), SessionManager.amsBilling)
        assertNull(unknown.payload)
        // The envelope carries no payload, and its first error holds the app's no-data code.
        assertEquals(DaslResponseBody.NO_DATA_ERROR_CODE, unknown.firstError().errorCode)

        val claim = send<ClaimDetailsTO>(ClaimsHttpRequestFactory(app).getClaimDetailRequest("CLM1"), SessionManager.amsClaims)
        // The claim number is read from the nested details payload.
        assertEquals("13-1A2B-3C4", claim.payload!!.detailsPayload!!.claimNumber)

        // the salesforce factory is not in the build yet: its provider builds the request
        val counts = send<RecordCountTO>(RecordCountProvider(app).getRecordCount("OFF-1", true, "case"), SessionManager.amsSalesforce)
        // The record count for office OFF-1 must be 3.
        assertEquals(3, counts.payload!!.totalNumber)

        val templates = send<TemplatesTO>(ValbeZaRequestFactory(app).templates, SessionManager.amsValbeZa)
        // ValbeZa templates come back grouped, and the first group's title is checked.
        assertEquals("Service", templates.payload!!.templates!!.first().title)
    }
}
