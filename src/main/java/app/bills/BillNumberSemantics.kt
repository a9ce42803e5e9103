/*
 * A semantics block that sets the accessibility description to "Bill Number: " followed by the
 * given bill's billing number, so the number is read aloud.
 */
package app.bills

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import billing.BillingDetailsViewModel

class BillNumberSemantics(
    private val bill: BillingDetailsViewModel.BillItem,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.contentDescription = "Bill Number: ${bill.billingNumber}"
    }
}
