/*
 * Sends one tracked action to the logger with fixed codes and no extra data.
 */
package app.attachment

import app.analytics.ScreenViewTracker

internal class ReportEventPrimary(
    private val logger: ScreenViewTracker,
) : Function0<Unit> {
    override fun invoke() {
        logger.trackAction(1272, 9089, null)
    }
}
