/*
 * Callback that closes both the fire and the auto view-more panels by clearing all four of their
 * open and closed flags in one state update.
 */
package account.navigation

import app.claims.viewmodel.ClaimsSummaryViewModel
import kotlinx.coroutines.flow.update

class CloseViewMoreRef(private val viewModel: ClaimsSummaryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.update {
            it.copy(
                viewMoreFireOpen = false,
                viewMoreFireClosed = false,
                viewMoreAutoOpen = false,
                viewMoreAutoClosed = false
            )
        }
    }
}
