/*
 * Keyboard-action send handler. On the IME action it logs 1041 under 1009, forwards the current
 * email text, then confirms.
 */
package app.policy.details

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.analytics.ScreenViewTracker

@Suppress("USELESS_CAST", "RedundantNullableReturnType")
class SendEmailClickHandler(
    private val emailState: MutableState<String>,
    private val eventHandler: ScreenViewTracker,
    private val onConfirm: () -> Unit,
    private val onEmailSent: (String) -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The steps and their order match SendEmailAction, so sending from the keyboard records
        // the same action and callbacks as the button.
        eventHandler.trackAction(1009, 1041, null)
        onEmailSent(emailState.value)
        onConfirm()
    }
}
