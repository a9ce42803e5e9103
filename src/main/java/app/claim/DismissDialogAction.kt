package app.claim

import m2.p1_2

/**
 * Back action of the full-screen facts-of-loss view. Clearing the flag returns to the overview
 * branch.
 */
class DismissDialogAction(private val visible: p1_2<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
