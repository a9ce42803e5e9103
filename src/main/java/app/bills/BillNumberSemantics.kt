package app.bills

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import billing.BillingViewModel

class BillNumberSemantics(
    private val bill: BillingViewModel.BillItem,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The billing number is read each time semantics are applied, so it always matches the bound
     * bill.
     */
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.contentDescription = "Bill Number: ${bill.billingNumber}"
    }
}
