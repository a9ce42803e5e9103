package app.account.overview

import androidx.compose.runtime.MutableState
import app.viewmodel.PolicyOverview.AccountUiState

class SingleItemClickAction(
    private val item: AccountUiState,
    private val onItemSelected: (String?) -> Unit,
    private val showEmptyState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Exactly one linked item selects its second component; none or several items show the
        // empty state.
        if (item.customerTelephone.size == 1) {
            onItemSelected(item.customerTelephone.firstOrNull()?.second)
        } else {
            showEmptyState.value = true
        }
    }
}
