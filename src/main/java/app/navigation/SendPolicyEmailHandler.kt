/*
 * A function object for the send-ID-card dialog. Given the customer's address, it requests a send
 * built from the view model's agreement key and car number plus the agent e-mail from
 * SessionManager. The response goes to AutoIdCardResponseListener.
 */
package app.navigation

import app.policy.AutoIdCardResponseListener
import app.policy.AutoPolicyViewModel
import app.policy.SendPolicyToEmailLauncher
import com.quarebex.elbevex.data.SessionManager

/** Sends the policy's auto ID card to the e-mail the dialog was given, with the agent in copy. */
class SendPolicyEmailHandler(private val viewModel: AutoPolicyViewModel) : (String) -> Unit {
    override fun invoke(email: String) {
        // A missing agent e-mail is passed through orEmpty(). A token renewal failure goes to
        // SendPolicyToEmailLauncher instead of the response listener.
        viewModel.intuneHttpManager.makeRequestWToken(
            viewModel.productsFactory.getSendPolicyToEmailRequest(
                mapOf(
                    "agreementAccessKey" to viewModel.agreementAccessKey,
                    "customerEmail" to email,
                    "agentEmail" to SessionManager.getAgentEmail().orEmpty(),
                    "carNumber" to viewModel.carNumber,
                )
            ),
            AutoIdCardResponseListener(viewModel),
            "AgencyMobility-amsProducts",
            "demo/policies/sendIdCard.json",
            onTokenRenewalError = SendPolicyToEmailLauncher(viewModel),
        )
    }
}
