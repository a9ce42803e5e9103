/*
 * Renders a closed-won progress card into the caller's column: a 240dp ring filled to
 * progressFraction, with the percentage and a label centred inside it, then a won/total count and
 * a caption below. The three values are fixed at construction, so new figures need a new instance.
 * The ring and its centred text share one Box, which lets the text sit over the ring.
 */
package app.reports2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight8
import app.office.theme.AppColors
import app.office.theme.AppTypography
import com.quarebex.elbevex.R

class ClosedWonCardContent(
    private val progressFraction: Float,
    private val wonCount: Int,
    private val totalCount: Int,
) {

    @Composable
    operator fun invoke(column: ColumnScope) {
        // Merging descendants makes accessibility services treat the ring, percentage and label as
        // one node.
        Box(modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}, contentAlignment = Alignment.Center) {
            // Dark theme switches the fill colour, and butt caps with no gap keep the fill edge
            // square against the track.
            CircularProgressIndicator(
                progress = WeightProvider(progressFraction)::invoke,
                modifier = Modifier.size(240.dp).align(Alignment.Center),
                color = if (isSystemInDarkTheme()) AppColors.progressFillAlternate else AppColors.progressFill,
                strokeWidth = 40.dp,
                trackColor = AppColors.progressTrack(MaterialTheme.colorScheme),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
            )
            Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "${(progressFraction * 100).toInt()}%",
                    color = AppColors.textPrimary(MaterialTheme.colorScheme),
                    style = AppTypography.displayPercent,
                )
                SpacerHeight8()
                Text(
                    text = stringResource(R.string.closed_won),
                    color = AppColors.textPrimary(MaterialTheme.colorScheme),
                    style = AppTypography.cardLabel,
                )
            }
        }
        SpacerHeight16()
        // Shows both counts, for example 3 / 7, and applies extra semantics from
        // QuoteProgressSemantics to this node.
        Text(
            text = "$wonCount / $totalCount",
            modifier = Modifier.semantics { QuoteProgressSemantics(wonCount, totalCount)(this) },
            color = AppColors.textPrimary(MaterialTheme.colorScheme),
            textAlign = TextAlign.Center,
            style = AppTypography.cardValue,
        )
        SpacerHeight8()
        // The caption uses the secondary text colour, which sets it apart from the count above.
        Text(
            text = stringResource(R.string.opportunities_closed_won_to_date),
            color = AppColors.textSecondary(MaterialTheme.colorScheme),
            textAlign = TextAlign.Center,
            style = AppTypography.cardCaption,
        )
    }
}
