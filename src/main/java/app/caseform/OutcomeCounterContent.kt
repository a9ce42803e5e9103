/*
 * Shows the outcome length against a 32000 limit as small right-aligned text, with an accessible
 * description that speaks the same count. The count is computed here for the label and again
 * inside OutcomeLengthSemantics. Both reads come from editedCaseInfo, so the label and the
 * description change together when the outcome is edited.
 */
package app.caseform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.casedetail.EditCaseViewModel.EditCaseUiState

/**
 * Displays an outcome character counter.
 */
class OutcomeCounterContent(private val viewModel: EditCaseUiState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // A null outcome counts as 0, so the counter shows 0/32000 before any text is entered.
            val count = viewModel.editedCaseInfo.value.taskOutcome?.length ?: 0
            // For example, a 120-character outcome gives 120/32000.
            val label = "$count/32000"
            val modifier = Modifier.padding(end = 6.dp)
            // The semantics object is created once per state object. It reads the current length
            // each time semantics are applied, so it needs no rebuild as the text changes.
            val semantics = remember(viewModel) { OutcomeLengthSemantics(viewModel) }
            Text(
                text = label,
                fontSize = 12.sp,
                modifier = modifier.semantics(properties = semantics)
            )
        }
    }
}
