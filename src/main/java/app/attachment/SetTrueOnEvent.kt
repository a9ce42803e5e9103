package app.attachment

import m2.p1_2

class SetTrueOnEvent(
    private val visibleState: p1_2<Boolean>,
) : Function1<e8.c_2.b_2.c_3, Unit> {
    /**
     * The event argument is ignored. Every event sets visibleState to true.
     */
    override fun invoke(it: e8.c_2.b_2.c_3) {
        visibleState.value = true
    }
}
