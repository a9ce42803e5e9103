/*
 * Reports a failure message to the fire policy detail screen as a DaslError event with code 9 and
 * true. A null message falls back to the message of INTUNE_ERROR.
 */
package app.policy

import androidx.lifecycle.viewModelScope
import app.viewmodel.ErrorEvents
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class FireDetailCallback(private val viewModel: FirePolicyDetailViewModel) : (String?) -> Unit {
    override fun invoke(exceptionError: String?) {
        viewModel.viewModelScope.launch {
            ErrorEvents
                .sendError(
                    DaslResponseBody.DaslError(
                        9,
                        true,
                        exceptionError ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
                    )
                )
        }
    }
}
