/*
 * Prepares the bill-detail screen. It records the screen view and decodes the bill passed as JSON
 * in the entry's arguments, then stores it on the view model and marks the UI as loading. Last, it
 * sends the payment-history request, and its replies and token-renewal errors go to handlers bound
 * to the same view model.
 */
package account.navigation

import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import billing.BillingDetailViewModel
import billing.BillingDetailsViewModel
import billing.BillingPaymentHttpListener
import billing.BillingPaymentRequestHandler
import com.google.gson.Gson
import kotlinx.coroutines.flow.update

class BillingHistoryLoader(
    private val analytics: ScreenViewTracker,
    private val viewModel: BillingDetailViewModel,
    private val backStackEntry: NavBackStackEntry,
) {
    suspend operator fun invoke() {
        analytics.trackScreenViewById(1203, null)
        // If the argument is missing, Gson gets null and returns null, so both billItem and
        // billingData may be null.
        val billItem = Gson().fromJson(backStackEntry.arguments?.getString("Bill_Item_Key"), BillingDetailsViewModel.BillItem::class.java)
        viewModel.billingData = billItem

        viewModel._uiState.update { it.copy(isLoading = true) }

        // A null bill sends empty account number and bill type instead of skipping the request.
        val billingPaymentHistory = viewModel.requestFactory.getBillingPaymentHistory(billItem?.billingNumber ?: "", billItem?.type ?: "")
        viewModel.httpManager.makeRequestWToken(
            billingPaymentHistory,
            BillingPaymentHttpListener(viewModel),
            "AgencyMobility-amsBilling",
            "demo/billing/payment.json",
            onTokenRenewalError = BillingPaymentRequestHandler(viewModel)
        )
    }
}
