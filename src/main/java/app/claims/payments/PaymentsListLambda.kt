/*
 * Builds the lazy list content for the claim payments screen. Each payment in the UI state becomes
 * a collapsible card holding its detail rows. Only the first card starts expanded.
 */
package app.claims.payments

import app.barchart.ui.DropdownCard
import app.barchart.ui.PolicyVisibility
import app.claims.viewmodel.ClaimPaymentsViewModel.ClaimPaymentsUiState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Implementing the function type lets the screen pass an instance straight to LazyColumn as
 * content. The screen can also cache that instance with remember.
 */
class PaymentsListLambda(private val uiState: ClaimPaymentsUiState) : (LazyListScope) -> Unit {
     override fun invoke(screenScope: LazyListScope) {
         val list = uiState.listOfPayments
         // The card at index 0 starts VISIBLE and every later card starts HIDDEN. A null header
         // falls back to the title "Payment".
         screenScope.itemsIndexed(list) { index, paymentListItem ->
             DropdownCard(
                 title = paymentListItem.header ?: "Payment",
                 state = (if (index == 0) PolicyVisibility.VISIBLE else PolicyVisibility.HIDDEN)) {
                 renderPaymentItem(paymentListItem)
             }
             // The spacer sits outside the card, so every item, including the last, is followed by
             // an 8dp gap.
             Spacer(modifier = Modifier.height(8.dp))
         }
     }
}
