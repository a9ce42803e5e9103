/*
 * A confirm action that copies the date picker's selected time into lastUpdated and then runs
 * onUpdated.
 */
package app.barchart.ui

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class TimestampUpdateAction(
    val lastUpdated: MutableState<Long?>,
    val clock: DatePickerState,
    val onUpdated: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // When no date is selected, selectedDateMillis is null, so null is stored. The value is
        // written before onUpdated runs, so the callback sees it.
        lastUpdated.value = clock.selectedDateMillis
        onUpdated()
    }
}
