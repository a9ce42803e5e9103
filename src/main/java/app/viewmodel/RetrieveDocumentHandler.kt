package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RetrieveDocumentHandler(
    private val viewModel: PolicyOverview
) : (String) -> Unit {

    override fun invoke(errorMessage: String) {
        // Launch a coroutine to handle the error retrieval
        viewModel.viewModelScope.launch {
            // Runs in viewModelScope, so the report is cancelled if the view model is cleared
            // first.
            retrieveDocumentError(errorMessage)
        }
    }
}
