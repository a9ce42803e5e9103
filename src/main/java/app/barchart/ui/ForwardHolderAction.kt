/*
 * A click handler that forwards each call to the holder's onClick.
 */
package app.barchart.ui

class ForwardHolderAction(val holder: ClickableContent) : () -> Unit {
    override fun invoke() = holder.onClick()
}
