/*
 * Draws the exposed-dropdown trailing arrow icon, which shows as expanded or collapsed from
 * visibleState and redraws whenever that state changes.
 */
package app.barchart.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class BooleanBannerContent(val visibleState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = visibleState.value)
    }
}
