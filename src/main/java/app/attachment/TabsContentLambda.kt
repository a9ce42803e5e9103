/*
 * Draws the red indicator under the selected tab, placed from the tab row's measured positions.
 */
package app.attachment

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R
import valbeza.SearchUiState

/** The tab row's indicator under the page the search holder has selected. */
@Composable
fun TabsContentLambda(tabPositions: List<TabPosition>, tabs: SearchUiState.MutableUiState) {
    // pageIndex must be a valid index into tabPositions, or this throws; TabSelectLambda is what
    // changes it.
    TabRowDefaults.SecondaryIndicator(
        Modifier.tabIndicatorOffset(tabPositions[tabs.pageIndex]),
        color = colorResource(R.color.mmo_red)
    )
}
