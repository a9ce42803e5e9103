/*
 * Stores a description capped at 120 characters and records whether anything was typed. hasText
 * follows the untrimmed input. A 125-character paste stores the first 120 characters and moves
 * focus down, while exactly 120 characters keeps focus where it is.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class DescriptionChangeHandler(
    private val focusManager: FocusManager,
    private val hasText: MutableState<Boolean>,
    private val descriptionState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        hasText.value = p1.isNotEmpty()
        descriptionState.value = p1.take(120)
        if (p1.length > 120) {
            focusManager.moveFocus(FocusDirection.Down)
        }
    }
}
