/*
 * Copies each non-empty team member list from the session store into the UI state as listOfAgents.
 * An empty list triggers a refresh of team members instead, so collect() suspends for as long as
 * teamMembers keeps emitting.
 */
package app.createtask

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.data.SessionManager.Companion.ComposeAgent

class ErrorsCollector(
    private val viewModel: CreateTaskViewModel,
) {

    class ErrorsEmitter(private val viewModel: CreateTaskViewModel) : FlowCollector<SnapshotStateList<ComposeAgent>> {
        override suspend fun emit(value: SnapshotStateList<ComposeAgent>) {
            if (!value.isEmpty()) {
                viewModel.uiState.update {
                    it.copy(listOfAgents = value)
                }
            } else {
                // listOfAgents is left untouched here, so agents shown earlier stay visible until
                // a non-empty list arrives.
                viewModel.sessionStore.refreshTeamMembers()
            }
        }
    }

    suspend fun collect() {
        viewModel.sessionStore.teamMembers.collect(ErrorsEmitter(viewModel))
    }
}
