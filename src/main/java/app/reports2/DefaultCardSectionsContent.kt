/*
 * Wraps a bar graph as a composable lambda, passing the section items and badge colors unchanged
 * to drawBarGraph.
 */
package app.reports2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.barchart.ui.BarGraphDataItem
import app.barchart.ui.drawBarGraph

class DefaultCardSectionsContent(
    private val sections: List<BarGraphDataItem>?,
    private val badges: List<Color>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null list draws nothing at all, while an empty list still reaches drawBarGraph.
        sections?.let {
            drawBarGraph(
                listOfBarGraphDataItem = it,
                listOfSectionBackgroundColor = badges
            )
        }
    }
}
