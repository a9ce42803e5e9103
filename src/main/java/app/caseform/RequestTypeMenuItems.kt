/*
 * Builds a dropdown item for each given request type. Clicking an item reports that type and then
 * closes the menu through the shared expanded flag.
 */
package app.caseform

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Renders request type dropdown menu items.
 */
fun RequestTypeMenuItems(
    expandedState: MutableState<Boolean>,
    requestTypes: List<String>,
    onItemSelected: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    for (type in requestTypes) {
        // Keyed on the callback, type and flag, so an item gets a new action only when one of
        // these changes.
        val onClick = remember(onItemSelected, type, expandedState) {
            SelectRequestTypeAction(onItemSelected, type, expandedState)
        }
        DropdownMenuItem(
            onClick = onClick,
            text = RequestTypeItemText(type)
        )
    }
}
