package app.reports2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Factory for the initial state of the team member screen toggle.
 */
internal object ExpandedStateFactory {
    /**
     * Each call builds a new state that starts as false, so two screens never share one toggle.
     */
    internal val DEFAULT: () -> MutableState<Boolean> = { mutableStateOf(false) }
}
