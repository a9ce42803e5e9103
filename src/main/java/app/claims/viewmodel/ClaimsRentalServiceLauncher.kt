/*
 * Callable that runs a RentalProviderErrorCoroutine for a possibly null occurrence id inside the
 * dashboard view model's scope.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ClaimsRentalServiceLauncher(
    private val viewModel: ClaimsDashboardViewModel
) : (String?) -> Unit {

    override fun invoke(claimOccurrenceId: String?) {
        viewModel.viewModelScope.launch { RentalProviderErrorCoroutine(claimOccurrenceId).run() }
    }
}
