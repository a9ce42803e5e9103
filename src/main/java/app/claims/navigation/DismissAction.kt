package app.claims.navigation

import h7.k_2

/**
 * Dismissal calls q on the navigator once per invocation.
 */
class DismissAction(private val navigator: k_2) : () -> Unit {
    override fun invoke() {
        navigator.q()
    }
}
