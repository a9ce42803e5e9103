/*
 * Invoking it reports screen id 1040 to the tracker, if there is one.
 */
package app.elbevex.comments

import app.analytics.ScreenViewTracker

internal class OpenEditAction(private val listener: ScreenViewTracker?) : () -> Unit {
    override fun invoke() {
        listener?.trackScreenViewById(1040, null)
    }
}
