/*
 * Sends one tracked action with its own fixed codes and no extra data.
 */
package app.attachment

import app.analytics.ScreenViewTracker

private class ReportEventTertiary(
    private val logger: ScreenViewTracker,
) : Function0<Unit> {
    override fun invoke() {
        logger.trackAction(1267, 9090, null)
    }
}
