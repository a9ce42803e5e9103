/*
 * A plain callback that runs the back action, or does nothing if it is null.
 */
package app.claims.documentupload

private class OptionalBackInvoker(
    private val action: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
