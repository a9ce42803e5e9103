/*
 * Copies the participant and claim ids onto CreateTaskViewModel, storing a null participant as an
 * empty string in both idFrom and clientId, then logs screen view 1212.
 */
package app.claims.navigation

import app.analytics.ScreenViewTracker
import app.createtask.CreateTaskViewModel

class ClaimCreateTasksJob(
    private val viewModel: CreateTaskViewModel,
    private val eventLogger: ScreenViewTracker,
    private val participantId: String?,
    private val claimId: String
) {

    suspend fun run() {
        viewModel.idFrom = participantId ?: ""
        viewModel.accountType = claimId
        viewModel.clientId = participantId ?: ""
        eventLogger.trackScreenViewById(1212, null)
    }
}
