/*
 * Each call passes the captured state's autoEstimate claimDocId to onLoad; autoEstimate must be
 * non-null or !! throws.
 */
package app.estimate

import app.claims.viewmodel.EstimatesViewModel.EstimatesUiState

class LoadDocumentAction(
    private val state: EstimatesUiState,
    private val onLoad: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val claimDocId = state.autoEstimate!!.claimDocId
        onLoad(claimDocId)
    }
}
