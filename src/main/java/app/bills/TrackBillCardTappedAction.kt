/*
 * Each call sends one tracking action through the view model's repository, differing from its
 * siblings only in the second code.
 */
package app.bills

import billing.BillingDetailViewModel

class TrackBillCardTappedAction(
    private val tracker: BillingDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        tracker.repository.trackAction(1203, 9046, null)
    }
}
