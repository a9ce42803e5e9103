/*
 * Sets the given boolean state to true each time it is invoked.
 */
package claims.ui

import androidx.compose.runtime.MutableState

internal class SetTrueAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
