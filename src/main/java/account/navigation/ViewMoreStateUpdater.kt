/*
 * Maps two click flags onto the four view-more flags of the claims UI state, setting exactly one
 * flag true and the other three false in a single update. Each of the four input combinations
 * produces a different flag, so the caller picks the panel state purely through this pair of
 * values.
 */
package account.navigation

import app.claims.viewmodel.ClaimsSummaryViewModel
import kotlinx.coroutines.flow.update

class ViewMoreStateUpdater(private val viewModel: ClaimsSummaryViewModel) : (Boolean, Boolean) -> Unit {
    override fun invoke(isAutoViewMoreClicked: Boolean, isFireViewMoreClosed: Boolean) {
        // (true, true) opens the auto panel.
        if (isAutoViewMoreClicked && isFireViewMoreClosed) {
            viewModel.uiState.update { it.copy(viewMoreFireOpen = false, viewMoreFireClosed = false, viewMoreAutoOpen = true, viewMoreAutoClosed = false) }
        } else {
            // (true, false) sets only viewMoreFireClosed.
            if (isAutoViewMoreClicked && !isFireViewMoreClosed) {
                viewModel.uiState.update {
                    it.copy(
                        viewMoreFireOpen = false,
                        viewMoreFireClosed = true,
                        viewMoreAutoOpen = false,
                        viewMoreAutoClosed = false
                    )
                }
            } else {
                // (false, true) opens the fire panel.
                if (!isAutoViewMoreClicked && isFireViewMoreClosed) {
                    viewModel.uiState.update {
                        it.copy(
                            viewMoreFireOpen = true,
                            viewMoreFireClosed = false,
                            viewMoreAutoOpen = false,
                            viewMoreAutoClosed = false
                        )
                    }
                } else {
                    // (false, false) leaves only viewMoreAutoClosed set.
                    viewModel.uiState.update {
                        it.copy(
                            viewMoreFireOpen = false,
                            viewMoreFireClosed = false,
                            viewMoreAutoOpen = false,
                            viewMoreAutoClosed = true
                        )
                    }
                }
            }
        }
    }
}
