/*
 * Callback that reports screen view id 1014 to the stored tracker, passing null second.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

class ReportCode1014Action(private val controller: ScreenViewTracker) : () -> Unit {
    override fun invoke() {
        controller.trackScreenViewById(1014, null)
    }
}
