/*
 * Builds a DaslError with code 9 from an optional message, defaulting to INTUNE_ERROR's text, and
 * adds it to the search view model.
 */
package valbeza

import com.quarebex.elbevex.network.DaslResponseBody

class SearchErrorFunction(private val viewModel: SearchClientViewModel) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        val error = DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
        )
        viewModel.addErrorMessage(error)
    }
}
