/*
 * Opens the view-more panel for a named opportunities card. It sets the shared UI state's flag,
 * item list and title, then records a screen view.
 */
package account.navigation

import androidx.compose.runtime.State
import androidx.compose.runtime.toMutableStateList
import app.viewmodel.AccountOpportunitiesViewModel

public class ViewMoreHandler(
    private val viewModelState: State<AccountOpportunitiesViewModel.AccountOpportunitiesUiState>,
    private val viewModel: AccountOpportunitiesViewModel
) : (String) -> Unit {
    override fun invoke(viewMoreName: String) {
        val value: AccountOpportunitiesViewModel.AccountOpportunitiesUiState = viewModelState.value
        value.inViewMore.value = true
        val found = value.listOfSalesForceCards.find { it.title == viewMoreName }
        // A title with no matching card yields an empty list rather than a failure.
        value.viewMoreList = (found?.items ?: emptyList()).toMutableStateList()
        value.viewMoreTitle.value = viewMoreName
        // Three titles have their own screen id, and any other title falls back to 1107.
        viewModel.cardSource.trackScreenViewById(
            when (viewMoreName) {
                "CLOSED - WON" -> 1110
                "CLOSED" -> 1109
                "NOT NOW - FOLLOW UP" -> 1108
                else -> 1107
            },
            null
        )
    }
}
