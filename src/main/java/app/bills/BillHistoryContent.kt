/*
 * Draws each of the state's additional details as an info item in a column, with its title as
 * title and its subtitle as message. An empty list yields an empty column.
 */
package app.bills

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import billing.BillingDetailViewModel

class BillHistoryContent(
    private val state: BillingDetailViewModel.BillingDetailUIState
) {
    @Composable
    fun invoke()  {
        Column {
            state.additionalDetails.forEach {
                AppComponents.InfoItem(
                    title = it.title,
                    message = it.subtitle,
                )
            }
        }
    }
}
