/*
 * Invoking it sets the wrapped Boolean state to false, whatever its previous value.
 */
package app.elbevex.comments

import androidx.compose.runtime.MutableState

internal class ResetStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
