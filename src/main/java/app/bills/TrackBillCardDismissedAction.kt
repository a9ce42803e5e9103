/*
 * Each call sends one tracking action through the view model's repository with fixed codes and a
 * null third argument.
 */
package app.bills

import billing.BillingDetailViewModel

class TrackBillCardDismissedAction(
    private val tracker: BillingDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        tracker.repository.trackAction(1203, 9047, null)
    }
}
