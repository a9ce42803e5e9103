/*
 * Callable that starts an AssignRepairServiceJob for the given occurrence id as a coroutine in the
 * view model's scope.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AssignRepairServiceLauncher(private val viewModel: AssignTalteTorViewModel) :
    (String) -> Unit {
    override fun invoke(extClaimOccurrenceId: String) {
        viewModel.viewModelScope.launch(
            block = AssignRepairServiceJob(extClaimOccurrenceId = extClaimOccurrenceId),
        )
    }
}
