/*
 * Records a tracker action with codes 1004 and 9124, tagged "sf.multidata" = "Tapped", and then
 * hands the row's id, possibly null, to the selection callback.
 */
package app.account.overview

import app.analytics.ScreenViewTracker
import app.viewmodel.PolicyOverview.OverviewRow

class TrackPolicyTapAndSelectAction(
    private val tracker: ScreenViewTracker,
    private val onSelected: (String?) -> Unit,
    private val item: OverviewRow
) : () -> Unit {
    override fun invoke() {
        val additionalData = hashMapOf<String?, Any?>("sf.multidata" to "Tapped")
        tracker.trackAction(1004, 9124, additionalData)
        onSelected(item.id)
    }
}
