package app.navigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.ScreenViewTracker
import app.policy.AutoPolicyViewModel
import app.policy.AutoPolicyViewModel.AutoPolicyUIState
import app.policy.details.AutoPolicyScreen

/**
 * Renders the auto policy details, resolving the view model from the nearest store owner on each
 * invocation.
 */
class ClaimsDetailComposable(navController: h7.o0_2, private val tracker: ScreenViewTracker) : Function4<k1.m_2, h7.h_2, m2.j, Int, Unit> {
  private val navController: h7.k_2 = navController

  override fun invoke(scope: k1.m_2, backStack: h7.h_2, composer: m2.j, changed: Int) {
    // Resolves the view model from the current store owner, its factory and creation extras
    composer.f(1890788296)
    // Throws instead of creating an unscoped view model when no store owner is in scope.
    val owner: ViewModelStoreOwner = z6.a_2.a(composer)
      ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = u6.a_2.a(owner, composer)
    composer.f(1729797275)
    val extras: y6.a_2 = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else y6.a_2.a_3.b
    val viewModel = com.microsoft.identity.common.java.cache.a_2.b(AutoPolicyViewModel::class.java, owner, factory, extras, composer) as AutoPolicyViewModel
    m2.q0_2.f(true, AutoPolicyDetailsLoader(tracker, backStack, viewModel), composer)
    // AutoPolicyUIState(0) is shown until the flow first emits.
    val stateValue = androidx.activity.e0_2.m(a.b_2.c(viewModel.uiState), AutoPolicyUIState(0), null, composer, 8, 2).getValue() as AutoPolicyUIState
    // The URL and back actions share one controller, and each action captures it when built.
    AutoPolicyScreen(stateValue, SendPolicyEmailHandler(viewModel), NavigateToUrlAction(navController, viewModel), tracker, NavigateBackAction2(navController), composer, 4096)
  }
}
