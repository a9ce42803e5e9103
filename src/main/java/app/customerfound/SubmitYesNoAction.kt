/*
 * Turns the current choice into a Y or N answer, logs which one was chosen, hands it to onResult,
 * then clears selectedFlag.
 */
package app.customerfound

import androidx.compose.runtime.MutableState
import app.analytics.ScreenViewTracker

class SubmitYesNoAction(
    private val onResult: (String) -> Unit,
    private val analytics: ScreenViewTracker,
    private val selectedFlag: MutableState<Boolean>,
    private val choiceState: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Only a choice of 0 yields Y with action 9027; any other value, such as 1 or -1, yields N
        // and logs action 9028.
        val answer = if (choiceState.value == 0) {
            analytics.trackAction(1192, 9027, null)
            "Y"
        } else {
            analytics.trackAction(1192, 9028, null)
            "N"
        }
        onResult(answer)
        selectedFlag.value = false
    }
}
