/*
 * Forwards each invocation unchanged to the wrapped dismiss callback.
 */
package app.more.menu

class InvokeOnDismiss(private val callback: () -> Unit) : () -> Unit{
    override fun invoke() {
        callback.invoke()
    }
}
