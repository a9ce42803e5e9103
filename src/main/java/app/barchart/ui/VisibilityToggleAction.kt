/*
 * A click handler that, when enabled, flips a PolicyVisibility state to the opposite isVisible
 * entry. It then reports the new value and, if that value is VISIBLE, runs the show callback; when
 * disabled, it does nothing.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState

class VisibilityToggleAction(
    private val enabled: Boolean,
    private val onStateChanged: ((PolicyVisibility) -> Unit)?,
    private val onVisible: (() -> Unit)?,
    private val state: MutableState<PolicyVisibility>
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            // first throws NoSuchElementException if no entry has the opposite isVisible; among
            // several, the earliest declared wins.
            state.value = PolicyVisibility.entries.first { it.isVisible != state.value.isVisible }
            val onStateChange = onStateChanged
            if (onStateChange != null) {
                onStateChange(state.value)
            }
            if (state.value === PolicyVisibility.VISIBLE) {
                val onShow = onVisible
                if (onShow != null) {
                    onShow()
                }
            }
        }
    }
}
