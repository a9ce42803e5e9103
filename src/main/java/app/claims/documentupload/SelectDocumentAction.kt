/*
 * Stores the index in selectedIndex, then sets the given showSheet state to true.
 * DocumentItemContent passes its isExpanded state as showSheet.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState

class SelectDocumentAction(private val index: Int,private val selectedIndex: MutableState<Int?>,private val showSheet: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        selectedIndex.value = index
        showSheet.value = true
    }
}
