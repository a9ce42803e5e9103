package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

/**
 * Account Update String Consumer
 * String Consumer Class for reporting String type errors
 *
 */
class AccountUpdateStringConsumer(private val viewModel: AccountUpdateViewModel) : (String?) -> Unit {

    /**
     * The error text is ignored; SOMETHING_ERROR is always sent.
     */
    override fun invoke(error: String?) {
        // Loading is cleared first, even if the send is later cancelled.
        viewModel.uiState.value =
            viewModel.uiState.value.copy(loading = false)
        viewModel.viewModelScope.launch {
            ErrorEvents.sendError(DaslResponseBody.SOMETHING_ERROR)
        }
    }
}
