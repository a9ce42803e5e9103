/*
 * Binds a fixed index to an (Int) callback, giving a no-argument click action.
 */
package app.productselection

class IntegerClickAction(
    private val index: Int,
    private val onClick: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        val tabIndex: Int = index
        onClick(tabIndex)
    }
}
