/*
 * Reports a fixed screen-view event, with no extra data, each time it is invoked.
 */
package app.attachment

import app.analytics.ScreenViewTracker

class MessageThreadTrackingAction(private val analytics: ScreenViewTracker) : () -> Unit {
    override fun invoke() {
        analytics.trackScreenViewById(1274, null)
    }
}
