package account.navigation

import androidx.navigation.NavBackStackEntry
import app.viewmodel.AccountUpdateViewModel
import com.google.gson.Gson
import com.quarebex.elbevex.network.amscustomer.account.AccountDetailTO

/** Fills the edit form from the account details that the overview sends as the payload argument (JSON). */
class CaseDetailLoader(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: AccountUpdateViewModel,
) {
    fun load() {
        val payload = backStackEntry.arguments?.getString("payload") ?: return
        val details = Gson().fromJson(payload, AccountDetailTO.PayloadTO.CustomerDetailListTO::class.java)
        viewModel.uiState.value.accountInfo.setUpAccountInfo(details)
    }
}
