/*
 * Forwards each call to the optional action and does nothing when that action is null.
 */
package app.barchart.ui

class NullableUnitActionInvoker(
    private val action: (() -> Unit)?
) : (() -> Unit) {

    override fun invoke() {
        action?.invoke()
    }
}
