/*
 * Callback that reports screen view id 1017 to the stored tracker, passing null second.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

class ReportCode1017Action(private val controller: ScreenViewTracker) : () -> Unit {
    override fun invoke() {
        controller.trackScreenViewById(1017, null)
    }
}
