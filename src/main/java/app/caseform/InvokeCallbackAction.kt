/*
 * Wraps a callback and runs it unchanged when called.
 */
package app.caseform

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
