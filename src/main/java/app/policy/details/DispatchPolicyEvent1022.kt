/*
 * Callable that reports screen view id 1022 to the tracker, with null extra data, each time it is
 * invoked.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

@Suppress("USELESS_CAST", "RedundantNullableReturnType")
class DispatchPolicyEvent1022(private val eventHandler: ScreenViewTracker) : () -> Unit {
    override fun invoke() {
        eventHandler.trackScreenViewById(1022, null)
    }
}
