/*
 * Wraps a no-argument callback in an object that forwards each call to it unchanged.
 */
package app.bills

class InvokeCallbackAction(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        return callback()
    }
}
