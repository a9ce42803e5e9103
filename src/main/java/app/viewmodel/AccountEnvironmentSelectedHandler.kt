/*
 * On invocation, launches in the view model's scope and sends ErrorChannel an error carrying the
 * given string, or INTUNE_ERROR's message when it is null.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class AccountEnvironmentSelectedHandler(
    private val viewModel: AccountOpportunitiesViewModel
) : (String?) -> Unit {
    override fun invoke(env: String?) {
        viewModel.viewModelScope.launch {
            ErrorChannel.sendError(DaslResponseBody.DaslError(9, true, env ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
        }
    }
}
