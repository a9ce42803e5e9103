/*
 * Renders a bar graph from the item list, coloured by the parallel colour list; a null item list
 * draws only a 32-height spacer instead.
 */
package app.reports2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.barchart.ui.BarGraphDataItem
import app.barchart.ui.SpacerHeight32
import app.barchart.ui.drawBarGraph

class ByAssignedCardContent(
    private val cardTabs: List<BarGraphDataItem>?,
    private val cardTabStates: List<Color>
) {
    @Composable
    operator fun invoke() {
        cardTabs?.let {
            it.drawBarGraph(cardTabStates)
        } ?: SpacerHeight32()
    }

}
