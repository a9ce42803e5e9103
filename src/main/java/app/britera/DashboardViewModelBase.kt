package app.britera

import app.events.TeamMembersRepository
import app.model.ClaimEstimateList
import kotlinx.coroutines.flow.FlowCollector

class SalesforceFlowCollectorCoroutine(private val repository: TeamMembersRepository, private val viewModel: DashboardViewModelBase) {
    suspend fun collectTeamMembers() {
        // Suspends for as long as teamMembersFlow keeps emitting.
        repository.teamMembersFlow.collect(SalesforceListEmitter(repository, viewModel))
    }
    class SalesforceListEmitter<T>(private val repository: TeamMembersRepository, private val viewModel: DashboardViewModelBase) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Unchecked cast: any other value type throws ClassCastException.
            val list = value as ClaimEstimateList
            // An empty list triggers a reload from the repository
            if (list.isEmpty()) {
                repository.refreshTeamMembers()
            }
            // An empty list is still published after the refresh call.
            viewModel.listLiveData.value = list
            // Called after storing the list so the dashboard reads the new value.
            viewModel.updateDashboard()
        }
    }
}
