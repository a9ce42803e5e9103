package app.customerfound

import androidx.compose.runtime.Composable

/** The option list of a form field: its items, the value as the list's title and the field's label. */
class FormFieldsContent(val items: List<String>, val value: String, val label: String, val onValueChange: Function1<String, Unit>) {
    @Composable
    operator fun invoke() {
        SelectableOptionList(items, value, label, onValueChange)
    }
}
