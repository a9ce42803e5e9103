/*
 * Stores a comment edit only while it is below 500 characters; an edit reaching 500, such as a
 * large paste, is dropped whole and the previous text stays.
 */
package app.claims.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextChangeHandler(val textState: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        if (it.text.count() < 500) {
            textState.value = it
        }
    }
}
