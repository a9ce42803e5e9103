/*
 * Suspends while passing a DaslError to DaslErrorViewModel.ErrorSender. The error's message is
 * errorMessage, or INTUNE_ERROR's message when errorMessage is null.
 */
package com.quarebex.elbevex

import com.quarebex.elbevex.network.DaslResponseBody
import app.viewmodel.DaslErrorViewModel

suspend fun needActiveLoginCoroutine(errorMessage: String?) {
    DaslErrorViewModel.ErrorSender.sendError(
        DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
        )
    )
}
