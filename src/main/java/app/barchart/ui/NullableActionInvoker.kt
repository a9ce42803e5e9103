/*
 * Invokes the wrapped action if there is one; a null action makes each call a no-op.
 */
package app.barchart.ui

class NullableActionInvoker(
    private val action: (() -> Unit)?
) : (() -> Unit) {

    override fun invoke() {
        action?.invoke()
    }
}
