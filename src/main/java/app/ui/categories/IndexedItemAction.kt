/*
 * Turns an index into action's result on the index and its element.
 */
package app.ui.categories

class IndexedItemAction<T, R>(
    private val items: List<T>,
    private val action: (Int, T) -> R
) : (Int) -> R {
    override fun invoke(index: Int): R = action(index, items[index])
}
