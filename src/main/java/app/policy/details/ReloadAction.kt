/*
 * A no-argument callback that records a screen view under a fixed numeric id, with null extra
 * data.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

internal class ReloadAction(
    private val screenViewTracker: ScreenViewTracker
) : () -> Unit {
    override fun invoke() {
        screenViewTracker.trackScreenViewById(1019, null)
    }
}
