/*
 * Each call sends one tracking action through the view model's repository, with the same first
 * code as its sibling actions.
 */
package app.bills

import billing.BillingDetailViewModel

class TrackBillCardShownAction(
    private val tracker: BillingDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        tracker.repository.trackAction(1203, 9045, null)
    }
}
