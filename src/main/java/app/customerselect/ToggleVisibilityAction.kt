package app.customerselect

import m2.p1_2

class ToggleVisibilityAction(
    private val visibleState: p1_2<Boolean>,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // onClick runs before the flip, so it sees the previous visibility.
        onClick.invoke()
        visibleState.value = !visibleState.value
    }
}
