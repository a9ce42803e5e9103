/*
 * Fills a dropdown column with the state abbreviations from a string array resource. It shows only
 * those that begin with the current selection, and each shown item stores itself as the selection
 * and closes the menu when clicked.
 */
package app.barchart.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import com.quarebex.elbevex.R

class StateDropdownContent2(
    private val selectedState: MutableState<String?>,
    private val expandedState: MutableState<Boolean>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        val states = stringArrayResource(
            R.array.states_abbrv
        ).toList()
        states.forEach { item ->
            val selected = item.startsWith(selectedState.value ?: "", ignoreCase = true)
            if (selected) {
                val text = @Composable {
                    TextStyleContent(text = item)()
                }
                val onItemClick = remember(
                    selectedState,
                    item,
                    expandedState
                ) {
                    SelectStateAction(selectedState, expandedState, item)
                }

                DropdownMenuItem(
                    text = text,
                    onClick = onItemClick
                )
            }
        }
    }
}
