/*
 * A plain callback that runs the dismiss action, or does nothing if it is null.
 */
package app.claims.documentupload

private class OptionalDismissInvoker(
    private val action: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
