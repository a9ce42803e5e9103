/*
 * Click action that marks a selection as made and stores the clicked product name in
 * selectionError.
 */
package app.productselection

import androidx.compose.runtime.MutableState

class SelectProductAction(
    val isSelected: MutableState<Boolean>,
    val selectionError: MutableState<String?>,
    val productName: String,
) : () -> Unit {
    override fun invoke() {
        isSelected.value = true
        selectionError.value = productName
    }
}
