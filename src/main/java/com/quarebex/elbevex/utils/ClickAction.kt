/*
 * A click handler as a function object: invoking it reports its index to the callback first, then
 * stores that index as the shared selection.
 */
package com.quarebex.elbevex.utils

import androidx.compose.runtime.MutableState

class ClickAction(
    val onIndexSelected: (Int) -> Unit,
    val index: Int,
    val selectedIndexState: MutableState<Int>,
) : (() -> Unit) {
    override operator fun invoke() {
        onIndexSelected(index)
        selectedIndexState.value = index
    }
}
