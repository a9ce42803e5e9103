/*
 * Ignores the click offset and sets isExpanded to true only while showFootnote is true; it never
 * sets isExpanded back to false.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState

class ResetFootnoteOnChange(private val showFootnote: MutableState<Boolean>,private val isExpanded: MutableState<Boolean>) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        if (showFootnote.value) isExpanded.value = true
    }
}
