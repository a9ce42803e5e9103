/*
 * Shows the environment selector with a Hilt view model. Its UI state is collected as Compose
 * state, starting from a default EnvSelectorUiState, and passed to EnvSelector. EnvSelector also
 * gets a back action that pops the stack and a handler that loads the index.
 */
package app.navigation.more

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.more.menu.EnvSelector
import app.viewmodel.EnvironmentSelectorViewModel
import kotlinx.coroutines.flow.asStateFlow

@Composable
fun AnimatedContentScope.EventsIndexComposable(
    navigator:        NavHostController,
) {
    val viewModel: EnvironmentSelectorViewModel = hiltViewModel()
    val state by viewModel.uiState.asStateFlow()
        .collectAsState(EnvironmentSelectorViewModel.EnvSelectorUiState())
    EnvSelector(state, NavigateAction(navigator), IndexCallFunction(viewModel))
}
