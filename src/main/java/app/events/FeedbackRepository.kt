/*
 * Sends a feedback email through the Intune-aware HTTP manager after choosing a sender address. It
 * gives the request a response listener and a token-renewal error handler that share the same
 * failure callback and notification flag. Both reach back to this repository only for its
 * coroutine scope, where they launch error reports.
 */
package app.events

import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.policy.MAMUserInfo
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope

class FeedbackRepository(
    private val intuneHttpManager: IntuneVolleyHttpManager,
    private val requestFactory: CustomerHttpRequestFactory,
    private val sharedPrefHelper: SharedPrefHelper,
    val scope: CoroutineScope
) {
    fun sendFeedbackEmail(
        replyTo: String?,
        to: String?,
        subject: String,
        body: String,
        onSuccess: (() -> Unit)? = null,
        onError: () -> Unit = NoOpAction.instance,
        notifyOnError: Boolean = true
    ) {
        // The sender address falls back from the session's agent email to the stored account's UPN
        // and then to the MAM primary user; if all of them are null, the address becomes an empty
        // string rather than null.
        val userEmail = SessionManager.agentEmail
            ?: sharedPrefHelper.currentAccount?.upn
            ?: MAMComponents.get(MAMUserInfo::class.java)?.primaryUser.orEmpty()
        // A null replyTo or to is sent as an empty string; because notifyOnError defaults to true
        // and onError to the shared no-op, a caller that passes neither still gets an error
        // report.
        intuneHttpManager.makeRequestWToken(
            request = requestFactory.updateFeedback(
                userEmail,
                replyTo.orEmpty(),
                to.orEmpty(),
                subject,
                body
            ),
            listener = FeedbackResponseListener(onSuccess, notifyOnError, this, onError),
            scopeKey = "AgencyMobility-amsCustomer",
            stubDataLocation = "demo/more/feedback.json",
            onTokenRenewalError = FeedbackErrorHandler(onError, notifyOnError, this)
        )
    }
}
