/*
 * Binds a tab index to a selection callback and passes that index when invoked.
 */
package app.reports2

class TabClickAction(
    private val onSelect: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}
