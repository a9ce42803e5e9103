/*
 * Used as a plain string callback: each call launches a coroutine in the view model's scope that
 * sends a code 9 error carrying the given message, or INTUNE_ERROR's message when null.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class ClaimDetailsLauncher(
    private val viewModel: ClaimDetails,
) : (String?) -> Unit {

    override fun invoke(inTuneMessage: String?) {
        viewModel.viewModelScope.launch {
            // launch returns at once, so invoke finishes before the error is actually sent.
            DaslErrorViewModel.ErrorSender.sendError(
                DaslResponseBody.DaslError(
                    9,
                    true,
                    inTuneMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
                )
            )
        }
    }

}
