package app.claims.navigation

import h7.k_2

/**
 * Wraps the navigator as a no-argument callback that calls q on every invocation.
 */
class NavigateUpAction(private val navigator: k_2) : () -> Unit {
    override fun invoke() {
        navigator.q()
    }
}
