package app.navigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.ScreenViewTracker
import app.reports.ByAssignedReportViewModel
import app.reports.ByAssignedReportViewModel.ByAssignedUiState
import app.reports2.QuoteReportScreen
import com.quarebex.elbevex.data.SharedPrefHelper

/**
 * Renders the by-assigned report screen, resolving its view model from the nearest store owner on
 * each invocation.
 */
class ComposeNavDestinationScreen(navController: h7.o0_2, private val tracker: ScreenViewTracker, private val prefHelper: SharedPrefHelper) : Function4<k1.m_2, h7.h_2, m2.j, Int, Unit> {
  private val navController: h7.k_2 = navController

  override fun invoke(scope: k1.m_2, backStackEntry: h7.h_2, composer: m2.j, changed: Int) {
    // Resolves the view model from the current store owner, its factory and creation extras
    composer.f(1890788296)
    // Fails fast when no store owner is in scope, because the view model cannot be scoped without
    // one.
    val owner: ViewModelStoreOwner = z6.a_2.a(composer)
      ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = u6.a_2.a(owner, composer)
    composer.f(1729797275)
    // Owners without a default factory get the fallback extras instead of none.
    val extras: y6.a_2 = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else y6.a_2.a_3.b
    val viewModel = com.microsoft.identity.common.java.cache.a_2.b(ByAssignedReportViewModel::class.java, owner, factory, extras, composer) as ByAssignedReportViewModel
    // ByAssignedUiState(255) is shown until the flow first emits.
    val stateValue = androidx.activity.e0_2.m(a.b_2.c(viewModel.uiState), ByAssignedUiState(255), null, composer, 8, 2).getValue() as ByAssignedUiState
    QuoteReportScreen(stateValue, tracker, prefHelper, TabChangedReference(viewModel), ShareFeedbackHandler(viewModel), NavigateBackAction(navController), composer, 576)
  }
}
