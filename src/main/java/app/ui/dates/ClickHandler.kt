/*
 * A click callback that branches on the UI state captured when it was built. While loading, it
 * launches a refresh in the view model's coroutine scope; otherwise it runs the supplied fallback.
 */
package app.ui.dates

import androidx.lifecycle.viewModelScope
import app.viewmodel.ProductionManagerUiState
import app.viewmodel.ProductionManagerViewModel
import kotlinx.coroutines.launch

internal class ClickHandler(
    private val state : ProductionManagerUiState,
    private val viewModel : ProductionManagerViewModel,
    private val fallback : () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        when {
            state.loading -> viewModel.viewModelScope.launch { viewModel.refreshResults() }
            else -> fallback()
        }
    }
}
