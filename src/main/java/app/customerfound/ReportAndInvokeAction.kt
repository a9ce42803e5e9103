/*
 * Logs action 9032 on screen 1195, then runs the wrapped callback; the log always comes first.
 */
package app.customerfound

import app.analytics.ScreenViewTracker

class ReportAndInvokeAction(
    private val analytics: ScreenViewTracker,
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        analytics.trackAction(
            screenId = 1195,
            actionId = 9032,
            params = null
        )
        callback()
    }
}
