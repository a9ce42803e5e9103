package app.bills

import billing.BillingDetailViewModel

class TrackBillCardShownAction(
    private val tracker: BillingDetailViewModel,
) : () -> Unit {
    /**
     * Sends a fixed page and component id with no data. The shown, tapped and dismissed actions
     * share the page id but not the component id.
     */
    override fun invoke() {
        tracker.repository.trackEvent(
            pageId = 1203,
            componentId = 9045,
            data = null
        )
    }
}
