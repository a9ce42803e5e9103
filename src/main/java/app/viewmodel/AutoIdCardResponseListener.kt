/*
 * Handles the reply to one ID card send request and updates the card at the given index in the
 * view model's policies. A zero return code marks the card UPLOADED, shows a success snackbar and
 * records an analytics action. Error codes, authentication prompts and HTTP errors mark the card
 * erred and pass an error to failUploadsOnError.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.autoidcard.AutoIdCardTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import idcards.ui.IdCard
import snackbar.SnackbarManager

/**
 * Intune HttpResponseListener for sending id card request. This
 * class handles an AutoIdCardTO response and takes in as constructor parameters
 * the SendIdCardViewModel that it will handle callbacks for and the index of the id card.
 */

internal class AutoIdCardResponseListener(
    private val viewModel: SendIdCardViewModel,
    private val index : Int
) :
    IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        // The cast throws ClassCastException if the body is not an AutoIdCardTO.
        val amsProductsCardSendResponseTO: AutoIdCardTO = response.body() as AutoIdCardTO
        if (amsProductsCardSendResponseTO.returnCode == 0) {
            SnackbarManager.show("Success! ID card sent!", null)
            viewModel.analytics.trackAction(1290, 9121, null)
            val policies = viewModel.policies
            // An index at or past the list size, such as 3 for a list of three, updates nothing.
            if (index < policies.size) {
                policies[index] = IdCard.withStatus(policies[index], IdCard.Status.UPLOADED)
            }
        } else {
            viewModel.policies.markItemErred(index)
            viewModel.failUploadsOnError(amsProductsCardSendResponseTO.firstError())
        }
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.policies.markItemErred(index)
        viewModel.failUploadsOnError(DaslResponseBody.AUTH_NEEDED)
    }

    override fun onHttpError(response: HttpResponse) {
        // Only a 302 status with retryTokenCall set skips marking the card erred.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.policies.markItemErred(index)
            viewModel.failUploadsOnError(DaslResponseBody.SOMETHING_ERROR)
        }
        // The superclass handler runs for every HTTP error, after any local error handling.
        super.onHttpError(response)
    }
}
