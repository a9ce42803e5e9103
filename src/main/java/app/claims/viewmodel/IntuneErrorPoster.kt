/*
 * Posts an error with code 9 to the upload view model's LiveData. When no message is given, the
 * INTUNE_ERROR text is used.
 */
package app.claims.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

class IntuneErrorPoster(
    private val viewModel: DocumentUploadViewModel
) : (String?) -> Unit{
    override fun invoke(errorMsg: String?) {
        viewModel.errorLiveData.postValue(
            DaslResponseBody.DaslError(9, true, errorMsg ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
        )
    }
}
