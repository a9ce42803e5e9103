/*
 * Gives a date element a fixed spoken description that tells screen-reader users to double-click
 * to open the picker.
 */
package app.caseform

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object DatePickerSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Due, Button, Double Click to open Date Picker"
    }
}
