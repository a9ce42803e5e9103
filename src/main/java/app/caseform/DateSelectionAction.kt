/*
 * Confirms a date choice by passing the picked date to the callback and then dismissing the
 * picker.
 */
package app.caseform

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class DateSelectionAction(
    private val onDateSelected: (Long) -> Unit,
    private val dateState: DatePickerState,
    private val initialDate: Long?,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Uses the picked date, else the initial date, else 0L when both are null.
        val result = dateState.selectedDateMillis ?: initialDate ?: 0L
        onDateSelected(result)
        onDismiss()
    }
}
