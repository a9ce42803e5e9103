/*
 * Finishes submitting an outcome. It logs an analytics action whose result value depends on
 * whether an outcome was entered, runs the completion callback, and then clears the submitting
 * flag.
 */
package app.caseform

import androidx.compose.runtime.MutableState
import app.analytics.ScreenViewTracker
import app.casedetail.EditCaseViewModel.EditCaseUiState

class SubmitOutcomeAction(
    private val submitting: MutableState<Boolean>,
    private val analytics: ScreenViewTracker,
    private val viewModel: EditCaseUiState,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null or empty outcome gives 9079, and any text gives 9080.
        val resultId = if (!viewModel.editedCaseInfo.value.taskOutcome.isNullOrEmpty()) 
            9080 else 9079
        
        analytics.trackAction(1260, resultId, null)
        onComplete()
        // The flag is cleared only after onComplete returns, so it stays true while the callback
        // runs.
        submitting.value = false
    }
}
