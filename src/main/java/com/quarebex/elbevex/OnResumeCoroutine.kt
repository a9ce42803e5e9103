/*
 * Builds the same DaslError as needActiveLoginCoroutine and suspends while sending it. A null
 * errorMessage falls back to INTUNE_ERROR's text.
 */
package com.quarebex.elbevex

import com.quarebex.elbevex.network.DaslResponseBody
import app.viewmodel.DaslErrorViewModel

suspend fun onResumeCoroutine(errorMessage: String?) {
    DaslErrorViewModel.ErrorSender.sendError(
        DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
        )
    )
}
