package app.reports2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.barchart.ui.drawBarGraph
import app.barchart.ui.BarGraphDataItem

/**
 * Renders the bar graph of a quote report card when data is present.
 */
internal class QuoteListCardContent(
    private val quotesPerTeamMember: List<BarGraphDataItem>?,
    private val colors: List<Color>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A null list draws nothing here, since the card shows its loading state for that case. An
        // empty list still reaches drawBarGraph.
        quotesPerTeamMember?.let {
            drawBarGraph(it, colors)
        }
    }
}
