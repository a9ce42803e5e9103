/*
 * Turns a billing UI state into rows of a lazy list, one clickable card per bill. Because the
 * class is itself a function of LazyListScope, an instance can be handed straight to a lazy column
 * as its content. When invoked, it emits one item for each bill. Each item renders through
 * BillCardContent and reports taps back through the stored callback. Nothing is cached between
 * invocations, so each call reads the bill list from the state it was constructed with.
 */
package app.bills

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import billing.BillingDetailsViewModel
import com.quarebex.elbevex.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The state and the callback are fixed at construction, so showing a new state means creating a
 * new instance.
 */
class BillListContent(
    private val billList: BillingDetailsViewModel.BillingUiState,
    private val onBillClick: (BillingDetailsViewModel.BillItem) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // A null bill list becomes an empty list, so the scope receives zero items instead of
        // failing.
        val billItems = billList.billList.orEmpty()
        // Items are emitted in list order with no explicit key, so they are identified by
        // position. mergeDescendants makes each card a single accessibility node. A tap passes
        // that card's own bill to the callback.
        scope.items(
            items = billItems
        ) { bill ->
            Card(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = androidx.compose.ui.res.colorResource(
                        R.color.elbeVexBackgroundWhite_OffBlack
                    )
                ),
                onClick = { onBillClick(bill) },
            ) {
                BillCardContent(bill)
            }
        }
    }

    /**
     * Stacks the bill number, lob, due date and payment schedule as text lines, then ends with a
     * full-width colored status bar.
     */
    @Composable
    private fun BillCardContent(bill: BillingDetailsViewModel.BillItem) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = bill.billingNumber,
                color = androidx.compose.ui.res.colorResource(R.color.text),
                fontSize = 16.sp,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .semantics { contentDescription = bill.billingNumber }
            )
            Text(
                text = bill.lob,
                color = androidx.compose.ui.res.colorResource(R.color.text_light_grey_1),
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 4.dp, start = 16.dp)
            )
            // "12/12/1212" marks a bill without a due date
            val billingDueDate =
                if (SimpleDateFormat("MM/dd/yyyy", Locale.US).format(bill.dueDate) != "12/12/1212") {
                    // Locale.US keeps the pattern output fixed to zero-padded month/day/four-digit
                    // year whatever the device locale is, and the same pattern is used for both
                    // the sentinel check and the displayed text.
                    val dueDateInStr =
                        "Due Date: ${SimpleDateFormat("MM/dd/yyyy", Locale.US).format(bill.dueDate)}"
                    dueDateInStr
                } else {
                    "Not Applicable"
                }
            Text(
                text = billingDueDate,
                color = androidx.compose.ui.res.colorResource(R.color.text_light_grey_1),
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 4.dp, start = 16.dp)
            )
            // A null schedule still produces a Text with bottom padding, so the card keeps the
            // same spacing either way.
            val paymentSchedule = bill.paymentSchedule ?: ""
            Text(
                text = paymentSchedule,
                color = androidx.compose.ui.res.colorResource(R.color.text_light_grey_1),
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 4.dp, start = 16.dp, bottom = 16.dp)
            )
            // Matching is exact and case-sensitive: only "Red" and "Yellow" get their own colors,
            // and any other value, including null, falls to green.
            val color =
                when (bill.backgroundColor) {
                    "Red" -> androidx.compose.ui.res.colorResource(R.color.red_2)
                    "Yellow" -> androidx.compose.ui.res.colorResource(R.color.mmo_yellow)

                    else -> androidx.compose.ui.res.colorResource(R.color.mmo_green)
                }
            // Only "Red" reads "Past Due", so a yellow or green bar both show "Amount Due".
            val billStatus =
                if (bill.backgroundColor == "Red") "Past Due" else "Amount Due"
            // The background is applied before the padding, so the top 4dp gap is also colored.
            Row(
                modifier = Modifier
                    .background(color)
                    .fillMaxWidth()
                    .padding(top = 4.dp),
            ) {
                Text(
                    text = billStatus,
                    color = androidx.compose.ui.res.colorResource(R.color.red_button_text),
                    fontSize = 16.sp,
                    modifier = Modifier.padding(start = 16.dp)
                )
                // This column fills the width left after the status text, which lets Alignment.End
                // push the amount to the right edge.
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The first dollar sign in the template is literal, so "42.10" shows as
                    // "$42.10", and a null amount shows only "$".
                    val amountDue = bill.amountDue ?: ""
                    Text(
                        text = "$$amountDue",
                        color = androidx.compose.ui.res.colorResource(R.color.red_button_text),
                        fontSize = 16.sp,
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(end = 16.dp, bottom = 4.dp)
                    )
                }
            }
        }
    }
}
