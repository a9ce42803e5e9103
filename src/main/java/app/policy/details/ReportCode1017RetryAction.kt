/*
 * Reports screen view id 1017 with a null second argument, exactly as ReportCode1017Action does.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

class ReportCode1017RetryAction(private val controller: ScreenViewTracker) : () -> Unit {
    override fun invoke() {
        controller.trackScreenViewById(1017, null)
    }
}
