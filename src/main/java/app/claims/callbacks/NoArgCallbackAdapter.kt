/*
 * Wraps a no-argument lambda in a function object that forwards each invocation.
 */
package app.claims.callbacks

class NoArgCallbackAdapter(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
