/*
 * Builds row content for a top bar: a text button labelled by SaveButtonText that runs
 * CancelAction when clicked. It is enabled only while hasChanges is true.
 */
package app.caseform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.casedetail.EditCaseViewModel.EditCaseUiState

fun CancelTopBarContent(
    showConfirmation: MutableState<Boolean>,
    viewModel: EditCaseUiState,
    onCancel: () -> Unit
): @Composable RowScope.() -> Unit = {
    val onClick = remember(viewModel, showConfirmation, onCancel) {
        // The action is rebuilt only when the state, flag or callback changes, so recompositions
        // keep the same click object.
        CancelAction(showConfirmation, viewModel, onCancel)
    }
    TextButton(
        onClick = onClick,
        content = SaveButtonText(viewModel),
        enabled = viewModel.hasChanges.value
    )
}
