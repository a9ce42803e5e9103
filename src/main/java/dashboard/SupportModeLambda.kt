/*
 * Serves as a callback on a nullable message that only sends the error and leaves uiStateFlow as
 * it was.
 */
package dashboard

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

// Reports a support mode error, falling back to the Intune error message.
class SupportModeLambda(private val viewModel: DashboardViewModel) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        // Sending happens in a coroutine on the view model's scope, so invoke does not wait for
        // it.
        viewModel.coroutineScope.launch {
            DaslErrorViewModel
                .sendError(
                    DaslResponseBody.DaslError(
                        9,
                        true,
                        errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                    )
                )
        }
    }
}
