/*
 * Fills the view model's pickListOptions from the payload's intent and archiveReasons from its
 * lob, whether the payload comes from the server or from the bundled file. An authentication
 * demand posts AUTH_NEEDED to errorEvent and leaves both lists untouched.
 */
package valbeza

import com.google.gson.Gson
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.interaction.ArchivePicklistTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse

/**
 * When the call fails or returns no payload, options come from demo/valbeZa/picklist.json in the
 * app assets.
 */
class ArchivePicklistListener(val viewModel: ArchiveInteractionViewModel) :
    IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.errorEvent.postValue(DaslResponseBody.AUTH_NEEDED)
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 during a token retry skips the fallback, so the options keep whatever they held
        // before.
        val isRetry302 = response.status() == 302 && retryTokenCall
        if (!isRetry302) {
            // Fall back to the picklist bundled in the assets
            val placeholderPicklist = viewModel.application.assets.open("demo/valbeZa/picklist.json").reader().use {
                Gson().fromJson(it, ArchivePicklistTO::class.java)
            }
            // If the bundled file has no payload, both lists become null.
            viewModel.pickListOptions.value = placeholderPicklist.payload?.intent
            viewModel.archiveReasons.value = placeholderPicklist.payload?.lob
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The cast is unchecked: a body of any other type throws ClassCastException here.
        val body = response.responseBody as ArchivePicklistTO
        val payaload = body.payload
        if (payaload != null) {
            viewModel.pickListOptions.value = payaload.intent
            viewModel.archiveReasons.value = payaload.lob
        } else {
            // This is the same fallback as in onHttpError, and the file is read again from the
            // assets on every such response.
            val fakePicklist = viewModel.application.assets.open("demo/valbeZa/picklist.json").reader().use {
                Gson().fromJson(it, ArchivePicklistTO::class.java)
            }
            viewModel.pickListOptions.value = fakePicklist.payload?.intent
            viewModel.archiveReasons.value = fakePicklist.payload?.lob
        }
    }
}
