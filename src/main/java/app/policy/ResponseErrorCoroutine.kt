/*
 * Forwards the error returned by the coverage response's firstError to DaslErrorViewModel.
 */
package app.policy

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.amsclaims.PolicyViewCoverageTO

suspend fun ResponseErrorCoroutine(response: PolicyViewCoverageTO) {
    DaslErrorViewModel.sendError(
        response.firstError(),
    )
}
