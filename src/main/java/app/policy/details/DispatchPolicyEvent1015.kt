/*
 * Callable that reports screen view id 1015 to the tracker, with null extra data, each time it is
 * invoked.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

@Suppress("USELESS_CAST", "RedundantNullableReturnType")
class DispatchPolicyEvent1015(private val eventHandler: ScreenViewTracker) : () -> Unit {
    override fun invoke() {
        eventHandler.trackScreenViewById(1015, null)
    }
}
