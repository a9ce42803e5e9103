/*
 * Text-change callback that writes each new input string into the shared email state, so
 * composables reading it recompose.
 */
package app.policy.details

import androidx.compose.runtime.MutableState

@Suppress("USELESS_CAST", "RedundantNullableReturnType")
class EmailTextUpdater(private val emailState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        emailState.value = text
    }
}
