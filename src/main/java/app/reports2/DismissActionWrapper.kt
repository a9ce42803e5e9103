/*
 * Wraps a dismiss callback as a function object that forwards each call unchanged.
 */
package app.reports2

class DismissActionWrapper(private val dismissAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        dismissAction()
    }
}
