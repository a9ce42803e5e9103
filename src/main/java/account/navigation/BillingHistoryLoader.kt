package account.navigation

import app.analytics.ScreenViewTracker
import billing.BillingDetailsViewModel
import billing.BillsViewModel
import billing.PaymentHistoryErrorHandler
import billing.PaymentHistoryListener
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import navhost.NavBackStackEntry

/**
 * Launched-effect body for the bill detail screen. It decodes the bill, marks loading and requests
 * its payment history.
 */
class BillingHistoryLoader(
    private val analytics: ScreenViewTracker,
    private val viewModel: BillingDetailsViewModel,
    private val backStackEntry: NavBackStackEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Logged each time the effect starts, before any argument is read.
        analytics.trackScreenViewById(1203, null)
        val gson = Gson()
        val arguments = backStackEntry.arguments
        // The bill arrives as JSON under "Bill_Item_Key". Gson returns null for a null string, so
        // billItem may be null.
        val billItem = gson.fromJson(arguments?.getString("Bill_Item_Key"), BillsViewModel.BillItem::class.java)
        viewModel.billItem = billItem

        // Atomically switches the UI state to loading.
        val uiState = viewModel.uiState
        // Compare-and-set retry: the loading copy is written only if the state is unchanged since
        // it was read, so concurrent updates are not lost.
        var value: Any?
        do {
            value = uiState.value
        } while (!uiState.compareAndSet(
                value,
                BillingDetailsViewModel.UiState.copy(
                    value as BillingDetailsViewModel.UiState, null, 0, null, null, null, null, true, false, false,
                    false, false, false, 8127
                )
            )
        )

        val item = viewModel.billItem
        // A null bill sends empty account and bill numbers instead of skipping the request.
        val accountNumber = item?.accountNumber ?: ""
        val billNumber = item?.billNumber ?: ""
        val billingPaymentHistory = viewModel.requestFactory.getBillingPaymentHistory(accountNumber, billNumber)
        val responseListener = PaymentHistoryListener(viewModel)
        viewModel.httpManager.makeRequestWToken(
            billingPaymentHistory,
            responseListener,
            "AgencyMobility-amsBilling",
            "demo/billing/payment.json",
            onTokenRenewalError = PaymentHistoryErrorHandler(viewModel)
        )
    }
}
