/*
 * Reports a quote retrieval failure. It launches on the view model's viewModelScope and sends a
 * DaslError carrying the given message, or the Intune error message when none is given.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class RetrieveQuoteHandler(
    private val viewModel: ProductionManagerListViewModel
) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        viewModel.viewModelScope.launch {
            (errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage).let {
                ErrorEvents.sendError(
                    DaslResponseBody.DaslError(
                        9, true, it
                    )
                )
            }
        }
    }
}
