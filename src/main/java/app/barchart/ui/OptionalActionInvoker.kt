/*
 * A click handler that calls onAction if it is set and does nothing when it is null.
 */
package app.barchart.ui

class OptionalActionInvoker(val onAction: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAction?.invoke()
    }
}
