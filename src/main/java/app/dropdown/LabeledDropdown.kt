/*
 * Shows a caller-owned string as a read-only outlined field anchored to an exposed dropdown menu.
 * Opening the menu lists the options. Picking one writes it to the caller's state, closes the menu
 * and then calls the optional callback. The open or closed flag is kept locally, while the chosen
 * value belongs to the caller.
 */
package app.dropdown

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

/** A read-only labelled field whose value is picked from [options]; a pick is written to [state] and handed to [onSelected]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabeledDropdown(
    modifier: Modifier,
    state: MutableState<String>,
    label: String,
    options: List<String>,
    onSelected: ((String) -> Unit)? = null,
) {
    // Kept with rememberSaveable, so the menu stays open or closed across recreation; it starts
    // closed.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // A tap on the anchor toggles the flag, and the menu and the trailing arrow both read that
    // same flag.
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        // onValueChange ignores input, so the text changes only through a menu pick; the
        // PrimaryNotEditable anchor lets a tap open the menu instead of the keyboard.
        OutlinedTextField(
            value = state.value,
            onValueChange = {},
            modifier = modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        )
        // A dismiss (outside tap or back) only closes the menu and leaves state unchanged.
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Items follow the list order, and an empty list opens an empty menu. The callback
            // runs after state is written, so it sees the new value.
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option) }, onClick = {
                    state.value = option
                    expanded.value = false
                    onSelected?.invoke(option)
                })
            }
        }
    }
}
