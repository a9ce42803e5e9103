/*
 * Draws the claim payments screen from a ClaimPaymentsUiState. The screen shows a loading view, a
 * lazy list of payment cards, or a centred no-data message. renderPaymentsScreen chooses one of
 * these per state. For the list case it hands a PaymentsListLambda to LazyColumn, and that lambda
 * calls renderPaymentItem inside each card. renderPaymentItem lays out fixed detail rows around a
 * variable run of cause-of-loss rows.
 */
package app.claims.payments

import app.barchart.ui.AppComponents.AppBar
import app.barchart.ui.AppComponents.DetailRow
import app.barchart.ui.AppComponents.LoadingView
import app.claims.viewmodel.ClaimPaymentsViewModel.ClaimPaymentsUiState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

/**
 * Lays out one payment's details as titled rows on a background colour resource, with a 16dp
 * spacer between neighbouring rows. Titles are fixed text. Subtitles come straight from the
 * payment item.
 */
@Composable
public fun renderPaymentItem(paymentListItem: PaymentsListItem) {
    Column(
        modifier = Modifier.background(
            colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
            RectangleShape
        )
    ) {
        DetailRow(title = "Date issued", subtitle = paymentListItem.paymentIssuedDate)
        Spacer(modifier = Modifier.height(16.dp))
        DetailRow(title = "Total payment", subtitle = paymentListItem.claimPaidAmount)

        // A null causeOfLossList is treated as empty, which leaves the single spacer after the
        // loop between Total payment and Paid To. Each cause row brings its own leading spacer.
        // With two causes the column reads Date issued, Total payment, cause 1, cause 2, Paid To,
        // and every gap is 16dp.
        for (payment in paymentListItem.causeOfLossList ?: emptyList()) {
            Spacer(modifier = Modifier.height(16.dp))
            DetailRow(title = payment.type ?: "Not applicable", subtitle = payment.amountPaid)
        }
        Spacer(modifier = Modifier.height(16.dp))
        DetailRow(title = "Paid To", subtitle = paymentListItem.payeeText)
        Spacer(modifier = Modifier.height(16.dp))
        DetailRow(title = "Payment Method/Number", subtitle = paymentListItem.paymentMethodDesc)
        Spacer(modifier = Modifier.height(16.dp))
        DetailRow(title = "Status", subtitle = paymentListItem.paymentStatusDesc)
        Spacer(modifier = Modifier.height(16.dp))
        DetailRow(title = "Payment Remarks", subtitle = paymentListItem.remarksText)

    }
}
/**
 * Chooses what to draw from the state, with the app bar always present and its back action
 * delegated to the caller.
 */
@Composable
public fun renderPaymentsScreen(uiState: ClaimPaymentsUiState, onBackPressed: () -> Unit) {
    Scaffold(
        topBar = { AppBar("Claim Payments", onBack = onBackPressed) },
        containerColor = colorResource(R.color.elbeVexBackground)
    ) { padding ->
        when {
            // Branches are tested in order, so loading wins even when payments are already
            // present. Scaffold padding keeps content clear of the top bar.
            uiState.loading -> LoadingView(
                loadingMessage = "Loading Payments",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            )

            // The list shows only when not loading and there is at least one payment.
            uiState.listOfPayments.isNotEmpty() -> {
                // remember keyed on uiState rebuilds the content lambda only when the state
                // changes. Recompositions with an equal state reuse the same instance.
                LazyColumn(
                    modifier = Modifier
                        .padding(padding)
                        .padding(top = 8.dp),
                    content = remember(uiState) { PaymentsListLambda(uiState) }
                )
            }

            else -> {
                // Reached when not loading and the payment list is empty. The no-data string is
                // centred in the remaining space.
                Box(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(R.string.claim_payments_no_data),
                        color = colorResource(R.color.text)
                    )
                }
            }
        }
    }
}
