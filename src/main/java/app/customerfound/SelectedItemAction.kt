/*
 * Reads the index when invoked, not when built, and passes that item on; an out-of-range index
 * throws.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

private fun SelectedItemAction(
    onItemSelected: (String) -> Unit,
    items: List<String>,
    selectedIndexState: MutableState<Int>
): () -> Unit = { val index = selectedIndexState.value; val item = items[index]; onItemSelected(item) }
