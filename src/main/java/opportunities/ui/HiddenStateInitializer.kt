/*
 * Supplies a fresh state holder that starts at HIDDEN, passed as the init lambda of
 * rememberSaveable.
 */
package opportunities.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.barchart.ui.PolicyVisibility

// Initial state of an expandable card: collapsed
internal object HiddenStateInitializer : () -> MutableState<PolicyVisibility> {
    /**
     * neverEqualPolicy makes every write count as a change, even writing the same value.
     */
    override fun invoke(): MutableState<PolicyVisibility> = mutableStateOf(PolicyVisibility.HIDDEN, neverEqualPolicy())
}
