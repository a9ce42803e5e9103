package app.dashboard

import androidx.activity.e0_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.d_2

import com.quarebex.elbevex.data.NeighborhoodCard

import app.analytics.ScreenViewTracker
import app.office.neighborhood.NeighborhoodCards

import m2.j

import s1.c_2

import dashboard.DashboardViewModel.DashboardUiState

class NeighborhoodCardsItem(
    private val uiState: DashboardUiState,
    private val neighborhoodProvider: ScreenViewTracker,
    private val onSeeAllClick: () -> Unit,
    private val onCardClick: (NeighborhoodCard) -> Unit
) : Function3<c_2, j, Int, Unit> {
    override fun invoke(
        scope: c_2,
        composer: j,
        changed: Int
    ) {
        if ((changed and 81) != 16 || !composer.u()) {
            // Cards and status both come from uiState. onCardClick receives the tapped
            // NeighborhoodCard.
            NeighborhoodCards.NeighborhoodCardsSection(uiState.neighborhoodCards, uiState.neighborhoodStatus, neighborhoodProvider, onSeeAllClick, onCardClick, composer, 520)
            e0_2.c(f_2.f(d_2.a_2.b, 8f), composer)
        } else {
            composer.y()
        }
    }
}
