/*
 * Wraps a cancel callback as a function object that forwards each call unchanged.
 */
package app.reports2

class CancelActionWrapper(private val cancelAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        cancelAction()
    }
}
