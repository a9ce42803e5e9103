/*
 * Lays out the archive form's line-of-business and intent dropdowns in a column, in that order.
 * Each dropdown is bound to its own MutableState, so a pick writes straight into the caller's
 * state.
 */
package app.attachment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.dropdown.LabeledDropdown

@Composable
fun ArchiveFormContent(
    lineOfBusinessOptions: List<String>?,
    lineOfBusinessState: MutableState<String>,
    intentOptions: List<String>?,
    intentState: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") analytics: ScreenViewTracker,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // The caller's paddingValues are applied first, then a fixed 16dp at the sides and 24dp at the
    // top, so the two add up; no bottom inset is added.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
    ) {
        // A null option list hides that dropdown entirely, while an empty list still renders one;
        // if both are null the column is empty.
        if (lineOfBusinessOptions != null) {
            LabeledDropdown(Modifier.fillMaxWidth(), lineOfBusinessState, "Line of Business", lineOfBusinessOptions)
        }
        // The intent dropdown reuses the line-of-business settings, with its own label and state.
        if (intentOptions != null) {
            LabeledDropdown(Modifier.fillMaxWidth(), intentState, "Intent", intentOptions)
        }
    }
}
