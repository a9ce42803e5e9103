/*
 * Invoking it sets the given Boolean state to true; repeated calls change nothing further.
 */
package app.elbevex.comments

import androidx.compose.runtime.MutableState

class ShowSheetAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
