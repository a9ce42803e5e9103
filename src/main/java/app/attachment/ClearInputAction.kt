/*
 * Clears the message input in one call: it reports the current text, empties and replaces the
 * pending-text state, then drops focus.
 */
package app.attachment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusManager
import valbeza.MessageThreadViewModel

private class ClearInputAction(
    private val onTextChanged: ((String) -> Unit)?,
    private val textHolder: MessageThreadViewModel.MessageThreadState,
    private val keyboardController: FocusManager,
) : Function0<Unit> {
    override fun invoke() {
        // The text sent here is the value from before clearing, not the empty string.
        onTextChanged?.invoke(textHolder.pendingMessageText.value.orEmpty().orEmpty())
        // Push the empty text into the current state, then replace the state itself
        val clearedText = mutableStateOf<String?>("")
        (textHolder.pendingMessageText as MutableState<String?>).value = clearedText.value
        // The old state already holds "" from the line above, so anyone still reading it also sees
        // empty text.
        textHolder.pendingMessageText = clearedText
        keyboardController.clearFocus(false)
    }
}
