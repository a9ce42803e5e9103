/*
 * Builds the payment section from the billing detail state. It draws an optional warning note and
 * a 4dp gap. Then it shows either a no-history message when the history is null, or up to four
 * policy items with a show-more button when there are more than four.
 */
package app.bills

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.barchart.ui.AppComponents
import billing.BillingDetailViewModel

class BillPaymentsContent(
    private val state: BillingDetailViewModel.BillingDetailUIState,
    private val onShowMore: () -> Unit
) {
    @Composable
    fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (state.showWarning) {
                paymentHistoryNote()
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Reading the property into a local value lets the null check below smart-cast it for
            // the else branch.
            val payments = state.paymentHistory
            // Only null gives the message. An empty, non-null list takes the else branch and draws
            // neither items nor a button.
            if (payments == null) {
                AppComponents.InfoItem(
                    title = "No payment history available for this account",
                    message = " "
                )
            } else {
                // take(4) returns shorter lists whole, so three payments draw three items, each
                // followed by a 12dp gap.
                payments.take(4).forEach {
                    policyItem(it)
                    Spacer(modifier = Modifier.height(12.dp))
                }

                if (payments.size > 4) {
                    // The action is remembered per onShowMore, so recomposition keeps the same
                    // click instance.
                    AppComponents.ShowMoreButton(
                        onClick = remember(onShowMore) { InvokeShowMoreAction(onShowMore) }
                    )
                }
            }
        }
    }
}
