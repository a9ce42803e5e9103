/*
 * Invoking it reports screen id 1039 to the tracker, if there is one.
 */
package app.elbevex.comments

import app.analytics.ScreenViewTracker

internal class OpenCommentAction(private val listener: ScreenViewTracker?) : () -> Unit {
    override fun invoke() {
        listener?.trackScreenViewById(1039, null)
    }
}
