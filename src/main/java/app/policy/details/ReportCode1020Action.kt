/*
 * Callback that reports screen view id 1020 to the stored tracker, passing null second.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

class ReportCode1020Action(private val controller: ScreenViewTracker) : () -> Unit {
    override fun invoke() {
        controller.trackScreenViewById(1020, null)
    }
}
