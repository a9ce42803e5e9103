/*
 * Action that sets the given Boolean state to true when invoked.
 */
package app.attachment

import androidx.compose.runtime.MutableState

class SetTrueAction2(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
