/*
 * Fills a dropdown with the state abbreviations from a string-array resource, filtered by the
 * current text. A click on an item writes that abbreviation into stateText and collapses the menu
 * through isExpanded. The list is read and filtered again on every recomposition, so each change
 * to stateText narrows or widens the items. For example, with the text "n", an entry "NY" stays
 * and "TX" is dropped. An empty or null text keeps every entry.
 */
package app.barchart.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import com.quarebex.elbevex.R

class StateDropdownContent(
    val stateText: MutableState<String?>,
    val isExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Keeps only abbreviations starting with the current text, ignoring case; a null text is
        // compared as an empty string.
        stringArrayResource(R.array.states_abbrv).filter {
            it.startsWith(
                stateText.value ?: "",
                ignoreCase = true
            )
        }.forEach { state ->
            val onClick = remember(stateText, state, isExpanded) {
                ResetStateAction(stateText, isExpanded, state)
            }
            DropdownMenuItem(
                text = { TextStyleContent(state)() },
                onClick = onClick
            )
        }
    }
}
