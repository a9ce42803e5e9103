/*
 * A click handler that forwards each call to onAction.
 */
package app.barchart.ui

class ForwardActionLambda(val onAction: () -> Unit) : () -> Unit {
    override fun invoke() = onAction()
}
