/*
 * Binds one bill to a press handler, giving a no-argument click callback that reports that bill.
 */
package app.bills

import billing.BillingDetailsViewModel

class BillPressAction(
    private val onPress: (BillingDetailsViewModel.BillItem) -> Unit,
    private val bill: BillingDetailsViewModel.BillItem,
) : () -> Unit {
    override fun invoke() {
        onPress(bill)
    }
}
