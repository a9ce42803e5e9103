/*
 * Callable send handler. It logs action 1041 under 1009, passes the current email value to
 * onEmailSent, then runs onConfirm.
 */
package app.policy.details

import androidx.compose.runtime.MutableState
import app.analytics.ScreenViewTracker

@Suppress("USELESS_CAST", "RedundantNullableReturnType")
class SendEmailAction(
    private val emailState: MutableState<String>,
    private val eventHandler: ScreenViewTracker,
    private val onConfirm: () -> Unit,
    private val onEmailSent: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        eventHandler.trackAction(1009, 1041, null)
        // The value is read at call time, so it is the latest text held in emailState.
        onEmailSent(emailState.value)
        onConfirm()
    }
}
