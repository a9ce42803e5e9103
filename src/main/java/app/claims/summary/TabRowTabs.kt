/*
 * Emits one Material tab for each label and marks as selected the tab whose index equals the value
 * in the shared selected-tab state. A click on a tab runs a SelectTabAction, which calls
 * onTabSelected and then writes the index into that same state, so the row recomposes with the new
 * selection.
 */
package app.claims.summary

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

class TabRowTabs(
    private val selectedTabState: MutableState<Int>,
    private val tabs: List<String>,
    private val onTabSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Tab indices follow list order; no tab shows as selected unless the state holds one of
        // these indices, for example with three labels only 0, 1 or 2.
        for ((index, tab) in tabs.withIndex()) {
            // Every tab gets the same background color, drawn as a plain rectangle.
            Tab(
                modifier = Modifier.background(
                    color = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
                    shape = RectangleShape
                ),
                selected = selectedTabState.value == index,
                onClick = remember(onTabSelected, index) {
                    // Remembered per callback and index, so recompositions reuse the same action
                    // object until one of them changes.
                    SelectTabAction(
                        onTabSelected = onTabSelected,
                        index = index,
                        selectedTabState = selectedTabState
                    )
                },
                text = { TabLabel(label = tab)() }
            )
        }
    }
}
