/*
 * Submit action for the feedback screen. Nothing happens until a star is chosen. After that, a
 * demo session only raises the dialog flag, and any other session sends the comment text and
 * rating to onSubmitClick.
 */
package app.claims.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.quarebex.elbevex.data.SessionManager

internal class SubmitClickHandler(
    val ratingState: MutableState<Int>,
    val noStarSelected: String,
    val demoModeState: MutableState<Boolean>,
    val onSubmitClick: (comment: String, rating: String) -> Unit,
    val textState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // The rating is passed as text; for example, 4 stars becomes "4".
        val rating = if (ratingState.value > 0) ratingState.value.toString() else noStarSelected
        if (ratingState.value > 0) {
            // In demo mode the demo dialog is shown instead of submitting
            if (SessionManager.isInDemoMode().value == true) {
                demoModeState.value = true
            } else {
                onSubmitClick(textState.value.text, rating)
            }
        }
    }
}
