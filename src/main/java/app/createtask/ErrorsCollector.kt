package app.createtask

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import lists.ClaimEstimateList

class ErrorsCollector(
    private val viewModel: CreateTaskViewModel,
) {

    class ErrorsEmitter(private val viewModel: CreateTaskViewModel) : FlowCollector<ClaimEstimateList<String>> {
        override suspend fun emit(value: ClaimEstimateList<String>) {
            // A non-empty list replaces listOfAgents; an empty one leaves the UI state unchanged
            // and tells the session store there are no errors.
            if (!value.isEmpty()) {
                viewModel.uiState.update {
                    it.copy(listOfAgents = value)
                }
            } else {
                viewModel.sessionStore.notifyNoErrors()
            }
        }
    }

    suspend fun collect() {
        viewModel.sessionStore.errors.collect(ErrorsEmitter(viewModel))
    }
}
