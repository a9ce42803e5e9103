/*
 * Serves as a callback taking a nullable error message. The state change happens right away on the
 * calling thread, while the report is sent later from a coroutine.
 */
package dashboard

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Resets the hot prospects count and reports the error.
class DashboardErrorLambda(private val viewModel: DashboardViewModel) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        viewModel.uiStateFlow.update { it.copy(numberOfZenvaRia = 0) }
        // Launched on the view model's scope so this non-suspending invoke can still send the
        // report.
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
