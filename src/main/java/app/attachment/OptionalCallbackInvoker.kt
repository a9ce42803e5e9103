/*
 * Wraps a nullable callback; invoking does nothing when the callback is null.
 */
package app.attachment

class OptionalCallbackInvoker(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
