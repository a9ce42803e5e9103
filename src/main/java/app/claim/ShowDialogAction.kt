package app.claim

import m2.p1_2

/**
 * Setting the flag switches ClaimsOverviewScreen to the full-screen facts-of-loss branch.
 */
class ShowDialogAction(private val visible: p1_2<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
