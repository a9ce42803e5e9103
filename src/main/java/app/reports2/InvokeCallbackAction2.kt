/*
 * Wraps a callback as a function object that calls it when invoked.
 */
package app.reports2

class InvokeCallbackAction2(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
