package app.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import com.quarebex.elbevex.data.NeighborhoodCard

import app.analytics.ScreenViewTracker

import dashboard.DashboardViewModel
import dashboard.DashboardViewModel.DashboardUiState

class HomeLazyColumnContent(
    private val neighborhoodProvider: ScreenViewTracker,
    private val uiState: DashboardUiState,
    private val viewModel: DashboardViewModel,
    private val openZenvaRia: () -> Unit,
    private val openClaims: () -> Unit,
    private val onOpportunitiesClick: () -> Unit,
    private val onCasesClick: () -> Unit,
    private val onTasksClick: () -> Unit,
    private val onCreateQuoteClick: () -> Unit,
    private val onSeeAllClick: () -> Unit,
    private val onCardClick: (NeighborhoodCard) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Items appear in call order: header, office view, highlights, checklist, neighborhood. Each
     * captures the uiState given at construction, so new state needs a new instance.
     */
    override fun invoke(
        lazyColumn: LazyListScope
    ) {
        lazyColumn.item { HeaderItemContent(viewModel, uiState).Content() }
        // The office-view item is the shared OfficeLambdas.officeHeaderItem rather than a new
        // instance per call.
        lazyColumn.item(content = OfficeLambdas.officeHeaderItem)
        lazyColumn.item { HighlightsSection(uiState, openZenvaRia, openClaims).Content() }
        lazyColumn.item { ChecklistSection(onOpportunitiesClick, uiState, onCasesClick, onTasksClick, onCreateQuoteClick).Content() }
        lazyColumn.item { NeighborhoodCardsItem(uiState, neighborhoodProvider, onSeeAllClick, onCardClick).Content() }
    }
}
