/*
 * Wraps a confirm callback as a function object that forwards each call unchanged.
 */
package app.reports2

class ConfirmActionWrapper(private val confirmAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        confirmAction()
    }
}
