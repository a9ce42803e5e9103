package app.attachment

import m2.p1_2

/**
 * Click handler that only ever sets visibleState to true and never clears it.
 */
class SetTrueAction(
    private val visibleState: p1_2<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
