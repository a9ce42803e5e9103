/*
 * Invoking it reports a fixed screen-view id to the tracker, if one exists.
 */
package app.elbevex.comments

import app.analytics.ScreenViewTracker

class NavigateBackAction(private val navigator: ScreenViewTracker?) : () -> Unit {
    override fun invoke() {
        navigator?.trackScreenViewById(1038, null)
    }
}
