package app.dashboard

import com.quarebex.elbevex.data.NeighborhoodCard

import s1.d0_2

import app.analytics.ScreenViewTracker

import dashboard.DashboardViewModel
import dashboard.DashboardViewModel.DashboardUiState

class HomeLazyColumnContent(
    private val neighborhoodProvider: ScreenViewTracker,
    private val uiState: DashboardUiState,
    private val viewModel: DashboardViewModel,
    private val onRetry: () -> Unit,
    private val onAction: () -> Unit,
    private val onOpportunitiesClick: () -> Unit,
    private val onCasesClick: () -> Unit,
    private val onTasksClick: () -> Unit,
    private val onCreateQuoteClick: () -> Unit,
    private val onSeeAllClick: () -> Unit,
    private val onCardClick: (NeighborhoodCard) -> Unit
) : Function1<d0_2, Unit> {
    /**
     * Items appear in call order: header, spacer, highlights, checklist, neighborhood. Each
     * captures the uiState given at construction, so new state needs a new instance.
     */
    override fun invoke(
        lazyColumn: d0_2
    ) {
        d0_2.d(lazyColumn, null, u2.a_2(-1760456836, HeaderItemContent(viewModel, uiState), true), 3)
        // The spacer item is the shared ValmeVanSpacer.spacerItem rather than a new instance per
        // call.
        d0_2.d(lazyColumn, null, ValmeVanSpacer.spacerItem, 3)
        d0_2.d(lazyColumn, null, u2.a_2(686724420, HighlightsSection(uiState, onRetry, onAction), true), 3)
        d0_2.d(lazyColumn, null, u2.a_2(-2110796765, ChecklistSection(onOpportunitiesClick, uiState, onCasesClick, onTasksClick, onCreateQuoteClick), true), 3)
        d0_2.d(lazyColumn, null, u2.a_2(-613350654, NeighborhoodCardsItem(uiState, neighborhoodProvider, onSeeAllClick, onCardClick), true), 3)
    }
}
