/*
 * Sends a tracker action with fixed codes 1004 and 9124 and no extra data.
 */
package app.account.overview

import app.analytics.ScreenViewTracker

class TrackPolicyTapAction(
    private val tracker: ScreenViewTracker
) : () -> Unit {
    override fun invoke() {
        tracker.trackAction(1004, 9124, null)
    }
}
