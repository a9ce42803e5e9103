/*
 * Lists at most the first four payments, each followed by a 12dp gap. A show-more button appears
 * only when there are more than four.
 */
package app.bills

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import app.barchart.ui.AppComponents
import app.model.TitledText

class BillHistoryListContent(
    private val payments: List<TitledText>,
    private val onShowMore: () -> Unit
) {
    @Composable
    fun invoke() {
        Column {
            // take(4) returns the whole list when it is shorter, so two payments draw exactly two
            // items.
            payments.take(4).forEach {
                paymentItem(it)
                Spacer(modifier = Modifier.height(12.dp))
            }

            // With five payments, four are drawn and this button is added.
            if (payments.size > 4) {
                // The remembered action is reused across recompositions until onShowMore changes.
                AppComponents.ShowMoreButton(
                    onClick = remember(onShowMore) { InvokeCallbackAction(onShowMore) },
                )
            }
        }
    }
}
