/*
 * Sends one tracked action with the same fixed codes as ReportEventPrimary.
 */
package app.attachment

import app.analytics.ScreenViewTracker

internal class ReportEventSecondary(
    private val logger: ScreenViewTracker,
) : Function0<Unit> {
    override fun invoke() {
        logger.trackAction(1272, 9089, null)
    }
}
