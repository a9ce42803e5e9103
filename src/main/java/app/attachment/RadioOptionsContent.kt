/*
 * Draws one tab per label and keeps the selection tied to a shared page index: the tab whose
 * position equals pageIndex shows as selected, and clicking a tab writes its position back.
 */
package app.attachment

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R
import valbeza.SearchUiState.MutableUiState

/**
 * Label order sets each tab's index, and an empty list draws no tabs.
 */
@Composable
fun RadioOptionsContent(tabLabels: List<String>, selectionState: MutableUiState) {
    // Click handlers are remembered per state object and index, so one handler per tab is reused
    // across recomposition; clicking the third label sets pageIndex to 2.
    tabLabels.forEachIndexed { i, text ->
        Tab(
            modifier = Modifier.background(
                color = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
                shape = RectangleShape,
            ),
            selected = selectionState.pageIndex == i,
            onClick = remember(selectionState, i) {
                { selectionState.pageIndex = i }
            },
            text = {
                Text(text = text)
            },
        )
    }
}
