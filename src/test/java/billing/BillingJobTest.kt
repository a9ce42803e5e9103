/*
 * Loads one customer's bills through BillingDetailsViewModel, then gives the single bill to
 * BillingDetailViewModel and loads its payment history, checking the mapped fields at each step.
 * Each view model's loading flag is set to true before its request. The wait for that flag to
 * clear therefore means its listener has handled the reply.
 */
package billing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.network.amsbilling.BillingHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** Jobs 29 and 30: a customer's bills (as AccountBillingLoader asks for them), then one bill's details and payments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val factory = BillingHttpRequestFactory(app)

    @After
    fun stop() = StubSession.stop()

    @Test
    fun aBillOpensWithItsDetailsAndPaymentHistory() {
        StubSession.start(app, manager)
        val bills = BillingDetailsViewModel(manager, factory)
        // If loading were not set first, the wait below could pass before the request is answered.
        bills._uiState.update { it.withLoading(true) }
        manager.makeRequestWToken(factory.getBillingDetails("C1"), BillingDetailsListener(bills), "AgencyMobility-amsBilling",
            "demo/billing/details.json", onTokenRenewalError = BillingDetailsRequestHandler(bills))
        waitFor { !bills._uiState.value.isLoading }

        val bill = bills._uiState.value.billList!!.single()
        assertEquals(listOf("BA5001", "BA-5001", "Auto, Fire", "Green", "182.40", "Payment Schedule: Monthly"),
            listOf(bill.id, bill.billingNumber, bill.lob, bill.backgroundColor, bill.amountDue, bill.paymentSchedule))

        val detail = BillingDetailViewModel(manager, factory, ScreenViewTracker(app))
        // The detail view model is given the chosen bill first, and that bill's number and type
        // build the history request.
        detail.billingData = bill
        detail._uiState.update { it.copy(isLoading = true) }
        manager.makeRequestWToken(factory.getBillingPaymentHistory(bill.billingNumber, bill.type), BillingPaymentHttpListener(detail),
            "AgencyMobility-amsBilling", "demo/billing/payment.json", onTokenRenewalError = BillingPaymentRequestHandler(detail))
        waitFor { !detail.uiState.value.isLoading }

        val state = detail.uiState.value
        assertEquals("$182.40", state.amountDue)
        assertEquals(listOf("Payment Plan Number", "Due Date", "Last Payment Method", "Payment Schedule", "Last Billed Amount"),
            state.additionalDetails.map { it.title })
        // drop(2) skips the plan number and due date, leaving the method, the schedule and the
        // last billed amount.
        assertEquals(listOf("EFT", "Monthly", "$180.10"), state.additionalDetails.drop(2).map { it.subtitle })
        // Both payment entries show the same method and amount.
        assertEquals(listOf("EFT (**4321),180.10", "EFT (**4321),180.10"), state.paymentHistory!!.map { it.title })
    }
}
