/*
 * Builds the Save label. It is red while hasChanges is true and grey otherwise, and it recolours
 * as that state changes.
 */
package app.caseform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.casedetail.EditCaseViewModel.EditCaseUiState
import com.quarebex.elbevex.R

fun SaveButtonText(
    viewModel: EditCaseUiState
): @Composable RowScope.() -> Unit = {
    Text(
        text = "Save",
        color = if (viewModel.hasChanges.value) colorResource(R.color.mmo_red)
                else colorResource(R.color.text_grey_1) // Specific shade for disabled save
    )
}
