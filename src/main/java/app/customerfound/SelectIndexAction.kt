/*
 * Runs onConfirm first, then stores index, so onConfirm sees the old selection.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

private fun SelectIndexAction(onConfirm: () -> Unit, index: Int, selectedIndexState: MutableState<Int>) = { onConfirm(); selectedIndexState.value = index }
