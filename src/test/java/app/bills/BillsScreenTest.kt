/*
 * Drives the started app through its UI to a customer's bills and one bill's details, then checks
 * the texts on screen. Each test first calls openTheBillsOf, which opens a customer through
 * openCustomer and taps the Billing row. Most tests then call openTheBill. Both helpers wait for a
 * text before tapping, so server-backed screens have loaded before they are touched.
 */
package app.bills

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.claims.StartedAppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 29 and 30 from the start: Dashboard → Search → a customer → Billing → a bill's details. */
@RunWith(RobolectricTestRunner::class)
class BillsScreenTest : StartedAppTest() {

    /** Opens [customer]'s account from the Search tab and its Billing row. */
    private fun openTheBillsOf(term: String, customer: String, office: String = "Pat Morgan") {
        // office is passed straight to openCustomer, and only aBillWithoutPaymentsSaysSo overrides
        // its default.
        openCustomer(term, customer, office)
        waitFor("Billing")
        // performScrollTo brings the row into view before the click, since the row may lie below
        // the visible part of the screen.
        compose.onNodeWithText("Billing").performScrollTo().performClick()
    }

    private fun openTheBill(bill: String) {
        waitFor(bill)
        compose.onNodeWithText(bill).performClick()
        // Payment History is awaited as the sign that the bill's detail screen has opened.
        waitFor("Payment History")
    }

    @Test
    fun theCustomersBillsAreListed() {
        openTheBillsOf("smith", "John A Smith")
        waitFor("BA-5001")
        compose.onNodeWithText("$182.40").assertExists()
    }

    @Test
    fun aBillShowsItsAmountDetailsAndPaymentHistory() {
        openTheBillsOf("smith", "John A Smith")
        openTheBill("BA-5001")
        compose.onNodeWithText("$182.40").assertExists()
        // Exactly two nodes must carry the payment-method text, so a screen that shows it once or
        // three times fails.
        compose.onAllNodes(hasText("EFT (**4321)")).assertCountEquals(2)
    }

    @Test
    fun viewMoreReachesTheFifthPayment() {
        openTheBillsOf("lopez", "Ana M Lopez")
        openTheBill("BA-5003")
        compose.onNodeWithText("Confirmation Number: P-6202").assertDoesNotExist()
        // The details screen has two View more buttons: the last one expands the payments and the
        // first one expands the associated policies, so these tests depend on the order of those
        // sections.
        compose.onAllNodes(hasText("View more")).onLast().performScrollTo().performClick()
        waitFor("Confirmation Number: P-6202")
    }

    @Test
    fun viewMoreReachesTheFifthAssociatedPolicy() {
        openTheBillsOf("lopez", "Ana M Lopez")
        openTheBill("BA-5003")
        compose.onNodeWithText("2020 Carry-On Trailer").assertDoesNotExist()
        compose.onAllNodes(hasText("View more")).onFirst().performScrollTo().performClick()
        waitFor("2020 Carry-On Trailer")
    }

    @Test
    fun aBillWithoutPaymentsSaysSo() {
        openTheBillsOf("chen", "Wei Chen", "Lee Park")
        openTheBill("BA-5004")
        compose.onNodeWithText("No payment history available for this account").assertExists()
    }
}
