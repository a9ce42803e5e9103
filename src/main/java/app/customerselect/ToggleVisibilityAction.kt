/*
 * Runs the click callback, then flips the visibility flag, so the callback still sees the value
 * from before the toggle.
 */
package app.customerselect

import androidx.compose.runtime.MutableState

class ToggleVisibilityAction(
    private val visibleState: MutableState<Boolean>,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
        visibleState.value = !visibleState.value
    }
}
