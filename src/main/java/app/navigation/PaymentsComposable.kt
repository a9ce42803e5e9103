/*
 * Composable destination that shows LoginScreen, handing its onClick a SessionEmailHandler built
 * from a Hilt CacheViewModel and this controller. A LaunchedEffect keyed on Unit runs
 * SendRequestSuspend with the tracker once per entry into composition.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.viewmodel.CacheViewModel
import app.licenses.LoginScreen

class PaymentsComposable(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Fails fast with IllegalStateException if no ViewModelStoreOwner is provided, instead of
        // resolving a view model elsewhere.
        val cache: CacheViewModel = hiltViewModel(
            viewModelStoreOwner =
                checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
        )
        LaunchedEffect(Unit) { SendRequestSuspend(analytics, null).invokeSuspend(Unit) }
        LoginScreen(
            onClick = SessionEmailHandler(
                sessionTracker = cache,
                navController = navController
            )
        )
    }
}
