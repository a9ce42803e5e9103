/*
 * Wraps NeighborhoodCards.NeighborhoodCardsSection as one lazy-list item. It passes on the card
 * list, its display limit, the screen-view tracker and both click callbacks unchanged.
 */
package app.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quarebex.elbevex.data.NeighborhoodCard

import app.analytics.ScreenViewTracker
import app.office.neighborhood.NeighborhoodCards

import dashboard.DashboardViewModel.DashboardUiState

class NeighborhoodCardsItem(
    private val uiState: DashboardUiState,
    private val neighborhoodProvider: ScreenViewTracker,
    private val onSeeAllClick: () -> Unit,
    private val onCardClick: (NeighborhoodCard) -> Unit
) {
    @Composable
    fun Content() {
        // Cards and how many of them show both come from uiState. onCardClick receives the
        // tapped NeighborhoodCard.
        NeighborhoodCards.NeighborhoodCardsSection(uiState.listOfValmeVan, uiState.maxNumberOfValmeVan, neighborhoodProvider, onSeeAllClick, onCardClick)
        // Modifier.padding on an empty Spacer insets all four sides by 8dp, so the spacer takes
        // 16dp of height below the section, not 8dp.
        Spacer(Modifier.padding(8.dp))
    }
}
