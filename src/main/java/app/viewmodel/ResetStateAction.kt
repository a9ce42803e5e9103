package app.viewmodel

import kotlinx.coroutines.flow.update

/**
 * Clears the retry flag in [AppFeedbackViewModel]'s state.
 */
internal class ResetStateAction(private val viewModel: AppFeedbackViewModel) : () -> Unit {
    /**
     * update retries the copy until it applies, so concurrent state changes are not lost.
     */
    override fun invoke() = viewModel.state.update { it.copy(agentCodeRetry = false) }
}
