package app.bills

import billing.BillingViewModel

/**
 * Binds one bill to the shared callback, so each card reports its own item when pressed.
 */
class BillPressAction(
    private val onPress: (BillingViewModel.BillItem) -> Unit,
    private val bill: BillingViewModel.BillItem,
) : () -> Unit {
    override fun invoke() {
        onPress(bill)
    }
}
