/*
 * Picklist load-failure callback that sends DaslError code 9 on the view model's scope, using
 * INTUNE_ERROR's message when errorMessage is null.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class StateStatusPicklistCallback constructor(
    private val viewModel: EditOpportunityViewModel
) : Function1<String?, Unit> {
    override fun invoke(errorMessage: String?) {
        viewModel.viewModelScope.launch {
            ErrorEvents.sendError(DaslResponseBody.DaslError(9, true, errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
        }
    }
}
