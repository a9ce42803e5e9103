package app.claims.navigation

import h7.k_2

/**
 * No-argument callback that calls q on the navigator each time it runs.
 */
class NavigateBackAction(private val navigator: k_2) : () -> Unit {
    override fun invoke() {
        navigator.q()
    }
}
