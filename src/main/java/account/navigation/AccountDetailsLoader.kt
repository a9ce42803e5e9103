/*
 * Holds the account destination's load as a callable object: the constructor captures the tracker,
 * the back-stack entry, the refresh flag and both view models, and invoking the object hands all
 * five to loadAccountDetailsSuspend.
 */
package account.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import app.viewmodel.PolicyOverview
import app.viewmodel.SendIdCardViewModel

/** The account destination's first-composition effect: loads the account in the entry's arguments. */
class AccountDetailsLoader(
    private val tracker: ScreenViewTracker,
    private val backStackEntry: NavBackStackEntry,
    private val isRefreshing: MutableState<Boolean>,
    private val viewModel: PolicyOverview,
    private val idCardsViewModel: SendIdCardViewModel,
) {
    /**
     * Suspends, so it must be called from a coroutine; it returns whatever
     * loadAccountDetailsSuspend returns.
     */
    suspend operator fun invoke() =
        loadAccountDetailsSuspend(tracker, backStackEntry, isRefreshing, viewModel, idCardsViewModel)
}
