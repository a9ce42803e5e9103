/*
 * Loads the next page of account tasks. It first increments currentPage in the view model state,
 * then requests 20 tasks at the matching offset, filtered as open or closed by the view-more
 * toggle. Replies go to WeldaNoResponseListener2.
 */
package account.navigation

import app.viewmodel.WeldaNoResponseListener2
import app.viewmodel.WeldaNoViewModel
import app.viewmodel.WeldaNoViewMoreLambda
import kotlinx.coroutines.flow.update

class ViewMoreListRef(
    @JvmField val receiver: WeldaNoViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.uiState.update {
            it.copy(
                loading = false,
                currentPage = it.currentPage + 1,
                canPage = true
            )
        }
        // This must follow the state update, because offset reads the new page. For example, from
        // page 0 the page becomes 1, so the offset is 20 and the request asks for items 20 to 39.
        receiver.intuneManager.makeRequestWToken(
            receiver.salesforceRequestFactory.getAccountDetailsTasks(
                id = receiver.selectedFilter,
                status = if (receiver.uiState.value.showOpenViewMore.value) "open" else "closed",
                type = null,
                limit = 20,
                offset = 20 * receiver.uiState.value.currentPage
            ),
            WeldaNoResponseListener2(receiver),
            "AgencyMobility-amsSalesforce",
            "demo/task/account.json",
            onTokenRenewalError = WeldaNoViewMoreLambda(receiver)
        )
    }
}
