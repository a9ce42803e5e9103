/*
 * Posts an error with code 9 and flag true to DaslErrorViewModel, carrying the case number, or
 * INTUNE_ERROR's message when it is null.
 */
package app.casedetail

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

suspend fun CaseTasksErrorJob(caseNumber: String?) = DaslErrorViewModel.sendError(
    DaslResponseBody.DaslError(
        9,
        true,
        caseNumber ?: DaslResponseBody.INTUNE_ERROR.errorMessage
    )
)
