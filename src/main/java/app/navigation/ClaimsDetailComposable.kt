/*
 * Composes the auto policy screen from the view model's collected uiState, after a one-time effect
 * starts AutoPolicyDetailsLoader; the screen also gets callbacks for opening the policy claims
 * route and for popping back.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.policy.AutoPolicyViewModel
import app.policy.details.AutoPolicyScreen

/**
 * Renders the auto policy details (the autoDetails route), resolving the view model from the
 * nearest store owner.
 */
class ClaimsDetailComposable(private val navController: NavHostController, private val tracker: ScreenViewTracker) {
  /**
   * Without a caller-supplied view model, Hilt resolves one from the current
   * LocalViewModelStoreOwner; if none is provided, checkNotNull throws IllegalStateException.
   */
  @Composable
  operator fun invoke(
    backStack: NavBackStackEntry,
    viewModel: AutoPolicyViewModel = hiltViewModel(
      viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
      }
    ),
  ) {
    // The constant key runs the load once when the composable enters composition, not on each
    // recomposition.
    LaunchedEffect(true) { AutoPolicyDetailsLoader(backStack, viewModel).load() }
    val stateValue by viewModel.uiState.collectAsState()
    AutoPolicyScreen(stateValue, SendPolicyEmailHandler(viewModel), NavigateToUrlAction(navController, viewModel), tracker, NavigateBackAction2(navController))
  }
}
