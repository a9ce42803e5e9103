package account.navigation

import androidx.compose.animation.AnimatedContentScope
import app.viewmodel.AccountOpportunitiesViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.asStateFlow
import opportunities.ui.OpportunitiesScreens
import app.viewmodel.AccountOpportunitiesViewModel.AccountOpportunitiesUiState

/**
 * Defines a composable that sets up the view model for the OpportunitiesSection.
 * It also passes the necessary actions to the composable for User Interactions.
 */
class ViewModelNavComposable(
    private val navigator: NavHostController
) : (AnimatedContentScope, NavBackStackEntry, Composer?, Int) -> Unit {
    /**
     * Runs as a navigation destination body; the opportunities load is started once per entry of
     * this composable into composition.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ){
        // hiltViewModel() takes its owner from the current back stack entry, so the same instance
        // is returned across recompositions.
        val viewModel: AccountOpportunitiesViewModel =
            hiltViewModel()

        // Load account opportunities during the initial composition of the OpportunitiesSection
        LaunchedEffect(true) {
            loadAccountOpportunities(
                viewModel = viewModel,
                backStackEntry = backStackEntry
            )
        }

        // The first frame shows AccountOpportunitiesUiState(0) until the flow's current value is
        // collected.
        val uiState = viewModel.uiState.asStateFlow().collectAsState(initial = AccountOpportunitiesUiState(0))

        // Action objects are rebuilt on each recomposition; all of them share this viewModel and
        // navigator.
        OpportunitiesScreens.OpportunitiesSection(
            accountOpportunities = uiState.value,
            viewMoreAction = ViewMoreHandler(uiState = uiState, viewModel = viewModel),
            tagExpandingAction = TaggingExpandFunction(viewModel = viewModel),
            detailsAction = OpportunityDetailsAction(navigator = navigator),
            submitOpportunitiesWithClientId = CreateOpportunitiesWithClientId(
                navigator = navigator,
                viewModel = viewModel
            ),
            refreshOpportunities = RefreshAction2(navigator = navigator)
        )
    }
}
