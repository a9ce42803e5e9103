/*
 * Wraps a non-null action as a function object that forwards each call to it.
 */
package app.barchart.ui

class UnitActionRunner(
    private val action: () -> Unit
) : (() -> Unit) {

    override fun invoke() {
        action.invoke()
    }
}
