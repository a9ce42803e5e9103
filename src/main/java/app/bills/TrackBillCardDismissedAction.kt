package app.bills

import billing.BillingDetailViewModel

class TrackBillCardDismissedAction(
    private val tracker: BillingDetailViewModel,
) : () -> Unit {
    /**
     * Same page id as the other bill card events, with a different component id for dismissal.
     */
    override fun invoke() {
        tracker.repository.trackEvent(
            pageId = 1203,
            componentId = 9047,
            data = null
        )
    }
}
