/*
 * Forwards each call to the wrapped show-more callback, exactly like calling it directly.
 */
package app.bills

class InvokeShowMoreAction(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        return callback()
    }
}
