/*
 * Wraps a nullable message as a function value that reports it as a DaslError on the repository's
 * coroutine scope, using INTUNE_ERROR's text when the message is null.
 */
package app.events

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class OppPostalStateLambda(private val repository: OppPicklistRepository): (String?) -> Unit {
    override fun invoke(arg: String?) {
        repository.coroutineScope.launch {
            (arg ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
                .let {
                    DaslErrorViewModel.sendError(
                        DaslResponseBody.DaslError(9, true, it)
                    )
                }
        }
    }
}
