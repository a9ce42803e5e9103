/*
 * Builds dropdown items for each value stored under the "Request" key of the pick lists. If the
 * key is missing, the menu is empty.
 */
package app.caseform

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.casedetail.EditCaseViewModel.EditCaseUiState

fun RequestTypeMenuContent(
    viewModel: EditCaseUiState
): @Composable ColumnScope.() -> Unit = {
    val options = viewModel.pickListValues.getOrDefault("Request", emptyList())
    for (option in options) {
        // Each item remembers its own toggle, keyed by the state and option. Clicks therefore
        // reuse one object per option across recompositions, while a checkmark icon reflects the
        // current selection.
        val onClick = remember(viewModel, option) { ToggleRequestTypeLambda(viewModel, option) }
        DropdownMenuItem(
            text = RequestTypeItemText(option),
            onClick = onClick,
            trailingIcon = SelectedRequestIcon(viewModel, option)
        )
    }
}
