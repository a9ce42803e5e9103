/*
 * Draws the dropdown's trailing arrow icon, with its expanded look driven by the Boolean state.
 * Reading the state during composition redraws the icon whenever the flag flips.
 */
package app.caseform

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class LoadingIndicatorContent(
    private val loadingState: MutableState<Boolean>
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = loadingState.value)
    }
}
