/*
 * Composable destination that shows SearchScreen backed by a Hilt SearchViewModel scoped to the
 * current ViewModelStoreOwner. On first composition it launches LoadBookOfBusinessList once for
 * that view model. The screen's callbacks open customer details with tracking, go to an account,
 * or navigate to createCustomer.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.viewmodel.SearchViewModel
import app.customerselect.SearchScreen

class LoginScreenComposable(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // checkNotNull throws IllegalStateException with this message when composed outside any
        // ViewModelStoreOwner, rather than passing null on to hiltViewModel.
        val searchViewModel: SearchViewModel = hiltViewModel(
            viewModelStoreOwner =
                checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
        )
        // The constant key runs the effect only once while this destination stays composed;
        // recomposition does not restart it, and leaving the composition cancels it.
        LaunchedEffect(true) { LoadBookOfBusinessList(searchViewModel, null).invokeSuspend(Unit) }
        // Each callback gets this screen's view model and controller, so details, results and create
        // all act on the same stack.
        SearchScreen(
            viewModel = searchViewModel,
            openCustomerDetails = RecentCustomerClickHandler(
                tracker = analytics,
                officeRepository = searchViewModel,
                navController = navController
            ),
            goToAccount = ClientNavigateAction(navController = navController),
            goToCreateAnAccount = CreateCustomerAction(navController = navController)
        )
    }
}
