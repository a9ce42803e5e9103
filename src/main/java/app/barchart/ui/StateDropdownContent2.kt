package app.barchart.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import com.quarebex.elbevex.R
import app.regex.m_2
import app.maps.n_2

class StateDropdownContent2(
    private val selectedState: MutableState<String?>,
    private val expandedState: MutableState<Boolean>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The list comes from the states_abbrv resource and is rebuilt on every recomposition.
        val states = n_2.o0(
            stringArrayResource(
                R.array.states_abbrv
            )
        )
        states.forEach { item ->
            val selected = (m_2.H(item, selectedState.value ?: "", true))
            // Only items passing this check get a menu row.
            if (selected) {
                val text = @Composable {
                    TextStyleContent(text = item)
                }
                // The click action is rebuilt only when the selection state, item or menu state
                // changes.
                val onItemClick = remember(
                    selectedState,
                    item,
                    expandedState
                ) {
                    StateAbbreviationSelectAction(selectedState, expandedState, item)
                }

                DropdownMenuItem(
                    text = text,
                    onClick = onItemClick
                )
            }
        }
    }
}
