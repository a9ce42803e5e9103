package account.navigation

import androidx.compose.animation.AnimatedContentScope
import app.viewmodel.AccountOpportunitiesViewModel
import androidx.compose.runtime.Composable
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
) {
    /**
     * Runs as a navigation destination body; the opportunities load is started once per entry of
     * this composable into composition.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ){
        // hiltViewModel() takes its owner from the current back stack entry, so the same instance
        // is returned across recompositions.
        val viewModel: AccountOpportunitiesViewModel =
            hiltViewModel()

        // Load account opportunities during the initial composition of the OpportunitiesSection
        LaunchedEffect(true) {
            LoadAccountOpportunities(
                viewModel = viewModel,
                backStackEntry = backStackEntry
            ).load()
        }

        // The first frame shows the default AccountOpportunitiesUiState until the flow's current
        // value is collected.
        val uiState = viewModel.uiState.asStateFlow().collectAsState(initial = AccountOpportunitiesUiState())

        // Action objects are rebuilt on each recomposition; all of them share this viewModel and
        // navigator.
        OpportunitiesScreens.OpportunitiesSection(
            uiState = uiState.value,
            onViewMoreClicked = ViewMoreHandler(viewModelState = uiState, viewModel = viewModel),
            taggingCallOnExpand = TaggingExpandFunction(viewModel = viewModel),
            onOppClicked = OpportunityDetailsAction(navigator = navigator),
            onOppCreation = CreateOpportunitiesWithClientId(
                navigator = navigator,
                viewModel = viewModel
            ),
            onBack = RefreshAction2(navigator = navigator)
        )
    }
}
