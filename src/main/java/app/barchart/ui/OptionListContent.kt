/*
 * Renders a dropdown column with one item per given string and marks the current selection with a
 * tinted check mark. Each item's label and icon sit in a row, and clicking an item hands it to
 * SelectStateAction, which writes it into selectedState and sets expandedState to false. Both
 * states are shared with the caller, so writes here recompose anything else that reads them.
 */
package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

class OptionListContent(
    private val states: List<String>,
    private val selectedState: MutableState<String?>,
    private val expandedState: MutableState<Boolean>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        val items = states
        items.forEach { item ->
            val text = @Composable {
                val textAlign = Alignment.CenterVertically
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = textAlign
                ) {
                    Text(
                        text = item,
                        modifier = Modifier.background(
                            color = colorResource(
                                R.color.elbeVexBackgroundWhite_Black
                            ),
                            shape = RectangleShape
                        ),
                        color = colorResource(
                            R.color.text
                        )
                    )
                    // Keeps 8 dp between the label and the check mark.
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    val selectedValue = selectedState.value
                    // Matching ignores case, so a selection of "texas" marks the item "Texas"; a
                    // null selection marks nothing.
                    val shouldShowSelectionIcon = selectedValue != null && selectedValue.equals(item, ignoreCase = true)
                    if (shouldShowSelectionIcon) {
                        Icon(
                            painter = painterResource(
                                id = R.drawable.checkmark
                            ),
                            contentDescription = "Currently Selected",
                            tint = colorResource(
                                R.color.mmo_red
                            )
                        )
                    }
                }
            }

            // Keyed on both states and the item, so the same click action is reused across
            // recompositions until one of them changes.
            val onItemClick = remember(
                selectedState,
                item,
                expandedState
            ) {
                SelectStateAction(
                    valueState = selectedState,
                    expandedState = expandedState,
                    value = item
                )
            }

            // Each string yields one menu item, so duplicate strings produce duplicate items.
            DropdownMenuItem(
                text = text,
                onClick = onItemClick
            )
        }
    }
}
