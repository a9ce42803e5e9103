/*
 * A function object that, given a search query, runs ClaimAssignmentErrorCoroutine for it in the
 * dashboard view model's scope, so the work stops if that scope is cancelled.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class ViewModelLaunchLambda(
    private val viewModel: ClaimsDashboardViewModel
) : (String) -> Unit {
    override fun invoke(searchQuery: String) {
        viewModel.viewModelScope.launch {
            ClaimAssignmentErrorCoroutine(searchQuery).run()
        }
    }
}
