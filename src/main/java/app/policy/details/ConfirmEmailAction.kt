/*
 * Callable confirm handler: each call logs action 1042 under 1009 to the tracker, then runs the
 * supplied confirm callback.
 */
package app.policy.details

import app.analytics.ScreenViewTracker

@Suppress("USELESS_CAST", "RedundantNullableReturnType")
class ConfirmEmailAction(
    private val eventHandler: ScreenViewTracker,
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        eventHandler.trackAction(1009, 1042, null)
        onConfirm()
    }
}
