/*
 * Callback that reports screen view id 1021 to the stored tracker, passing null second.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

class ReportCode1021Action(private val controller: ScreenViewTracker) : () -> Unit {
    override fun invoke() {
        controller.trackScreenViewById(1021, null)
    }
}
