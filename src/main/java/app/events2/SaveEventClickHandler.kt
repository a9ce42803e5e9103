/*
 * Serves as the token-renewal error callback: it reports the message through
 * SaveEventToBackendCoroutine and ends loading at once, without waiting for the report.
 */
package app.events2

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SaveEventClickHandler(
    private val viewModel: CreateEventViewModel
) : (String?) -> Unit {

    override fun invoke(e: String?) {
        viewModel.coroutineScope.launch {
            SaveEventToBackendCoroutine(e).invoke()
        }
        viewModel.uiState.update {
            it.copy(
                loading = false,
            )
        }
    }

}
