/*
 * Sends a tracker action with fixed codes 1004 and 9125 and no extra data.
 */
package app.account.overview

import app.analytics.ScreenViewTracker

class TrackTaskTapAction(
    private val tracker: ScreenViewTracker
) : () -> Unit {
    override fun invoke() {
        tracker.trackAction(1004, 9125, null)
    }
}
