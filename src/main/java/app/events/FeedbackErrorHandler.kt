/*
 * Handles a failed token renewal for a feedback request: it runs the failure callback first, then,
 * only when notification is enabled, launches a feedback error report in the repository's scope.
 */
package app.events

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

internal class FeedbackErrorHandler(
    private val onFailure: () -> Unit,
    private val notifyOnError: Boolean,
    private val repository: FeedbackRepository
) : (String) -> Unit {
    override fun invoke(message: String) {
        onFailure()
        if (notifyOnError) {
            repository.scope.launch {
                DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.FEEDBACK_ERROR)
            }
        }
    }
}
