/*
 * Emits one Tab per entry in data.tabTitles and marks the tab whose index equals data.selectedTab;
 * a click passes that tab's index to onSelect through FeedbackChipSelectLambda.
 */
package app.reports2

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R
import app.reports.ByAssignedReportViewModel.ByAssignedUiState

/**
 * One tab per title; selecting a tab reports its index to [onSelect].
 */
@Composable
fun FeedbackChipRowComposable(data: ByAssignedUiState, onSelect: (Int) -> Unit) {
    // An empty title list emits no tabs. Each handler is remembered by onSelect and index, so a
    // tab keeps the same handler object until one of them changes.
    data.tabTitles.forEachIndexed { index, label ->
        Tab(
            selected = data.selectedTab == index,
            onClick = remember(onSelect, index) { FeedbackChipSelectLambda(index, onSelect) },
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black), RectangleShape),
            text = { FeedbackChipLabelComposable(data, index, label) }
        )
    }
}
