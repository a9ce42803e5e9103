/*
 * Turns the result of a feedback request into calls on the caller's callbacks. Authentication
 * failures, HTTP errors and unsuccessful bodies all end in onFailure, while a successful body
 * shows a thank-you snackbar and runs onSuccess. Error reports are launched in the repository's
 * scope only when notifyOnError is set.
 */
package app.events

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.feedback.FeedbackTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

internal class FeedbackResponseListener(
    private val onSuccess: (() -> Unit)?,
    private val notifyOnError: Boolean,
    private val repository: FeedbackRepository,
    private val onFailure: () -> Unit
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        if (notifyOnError) {
            repository.scope.launch {
                DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.FEEDBACK_ERROR)
            }
        }
        onFailure()
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 response while retryTokenCall is set skips the error report, but onFailure still
        // runs for every HTTP error.
        if ((response.status() != HttpURLConnection.HTTP_MOVED_TEMP || !retryTokenCall)) {
            if (notifyOnError) {
                repository.scope.launch {
                    DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.FEEDBACK_ERROR)
                }
            }
        }
        onFailure()
    }

    override fun onHttpResponse(response: HttpResponse) {
        // Throws NullPointerException when there is no body, and the cast throws
        // ClassCastException for a body of any other type.
        val feedbackResponse = HttpHelper.requireBody(
            response,
            "response",
            "null cannot be cast to non-null type com.quarebex.elbevex.network.amscustomer.feedback.FeedbackTO"
        ) as FeedbackTO
        val success = feedbackResponse.payload?.emailCallSuccessful
        // Either signal counts as success: a null payload with returnCode 0 succeeds, while
        // emailCallSuccessful false with returnCode 1 fails.
        if (success == true || feedbackResponse.returnCode == 0) {
            SnackbarManager.showStringRes(R.string.thank_you_for_your_feedback)
            onSuccess?.invoke()
        } else {
            if (notifyOnError) {
                // Only error codes 8 and 12 in the first error entry trigger a report; any other
                // code, or an empty or null list, fails without one.
                when (feedbackResponse.errors?.firstOrNull()?.errorCode) {
                    8, 12 -> repository.scope.launch {
                        DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.FEEDBACK_ERROR)
                    }
                }
            }
            onFailure()
        }
    }
}
