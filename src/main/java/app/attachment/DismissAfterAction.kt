package app.attachment

import m2.p1_2

class DismissAfterAction(
    private val visibleState: p1_2<Boolean>,
    private val action: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // The action runs first. If it throws, visibleState stays true.
        action()
        visibleState.value = false
    }
}
