package app.attachment

import androidx.compose.runtime.MutableState

/**
 * Sets visibleState to true on each invoke; a sheet already shown stays shown.
 */
class ShowSheetAction(
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
