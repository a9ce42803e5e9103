package app.attachment

import m2.p1_2

/**
 * Only sets visibleState to true. Some other action must clear it.
 */
class ShowSheetAction(
    private val visibleState: p1_2<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
