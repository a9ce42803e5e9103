package app.viewmodel

import com.quarebex.elbevex.data.SessionManager

/**
 * Stores the login action in the settings store,
 * but only when the app is not in demo mode.
 */
class LoginDemoModeCoroutine(private val viewModel: CacheViewModel) {
    suspend operator fun invoke() {
        viewModel.mmoSettingsStore.apply {
            // Only an explicit false stores the action; a null value stores nothing.
            if (SessionManager.isInDemoMode().value == false) {
                storeLoginActionFlow()
            }
        }
    }
}
