/*
 * Posts an error with code 9 and flag true to DaslErrorViewModel, carrying the view name, or
 * INTUNE_ERROR's message when it is null.
 */
package app.casedetail

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

suspend fun PickListErrorJob(viewName: String?) = DaslErrorViewModel.sendError(
    DaslResponseBody.DaslError(
        9,
        true,
        viewName ?: DaslResponseBody.INTUNE_ERROR.errorMessage
    )
)
