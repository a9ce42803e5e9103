/*
 * Login click handler: it records an action, starts login coroutines on the cache view model's
 * scope, saves a non-null agent email, and navigates to the welcome screen while removing login
 * from the back stack. The launches are not awaited, so navigation does not wait for them.
 */
package app.navigation

import androidx.navigation.NavController
import app.viewmodel.CacheViewModel
import app.viewmodel.LoginDemoModeCoroutine
import app.viewmodel.LoginViewModelLoginContinuation
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.launch

class SessionEmailHandler(
    private val sessionTracker: CacheViewModel,
    private val navController: NavController,
) : (String?) -> Unit {
    override fun invoke(email: String?) {
        sessionTracker.preferences.trackAction(1292, 9123, null)
        // Plus demo users get this extra continuation; every caller also gets
        // LoginDemoModeCoroutine below.
        if (SessionManager.isPlusDemoUser()) {
            sessionTracker.coroutineScope.launch {
                LoginViewModelLoginContinuation(sessionTracker, null).invokeSuspend(Unit)
            }
        }
        sessionTracker.coroutineScope.launch {
            LoginDemoModeCoroutine(sessionTracker)()
        }
        // A null email leaves the stored agent email unchanged.
        email?.let { agentEmail ->
            SessionManager.setAgentEmail(agentEmail)
        }
        val path = NavRoute.buildRoute(
            route = WelcomeNavRoutes.welcomeScreen
        )
        navController.navigate(path, LoginNavBuilder)
    }
}
