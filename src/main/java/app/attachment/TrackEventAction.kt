/*
 * Callback that records a screen view by fixed id, with no parameters.
 */
package app.attachment

import app.analytics.ScreenViewTracker

class TrackEventAction(
    private val analyticsHelper: ScreenViewTracker,
) : () -> Unit {
    override fun invoke() {
        analyticsHelper.trackScreenViewById(
            1275,
            null,
        )
    }
}
