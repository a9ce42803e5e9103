/*
 * Adapts a nullable action to a plain callback that skips a null action.
 */
package app.claims.documentupload

private class OptionalActionInvoker(
    private val action: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
