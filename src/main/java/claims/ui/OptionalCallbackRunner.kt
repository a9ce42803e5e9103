/*
 * Wraps a nullable callback, and invoking it does nothing when no callback was given.
 */
package claims.ui

internal class OptionalCallbackRunner(private val onDismiss: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onDismiss?.invoke()
    }
}
