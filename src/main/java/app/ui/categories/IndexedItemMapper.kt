/*
 * Turns an index into selector's result for the element there.
 */
package app.ui.categories

class IndexedItemMapper<T, R>(
    private val items: List<T>,
    private val selector: (T) -> R
) : (Int) -> R {
    override fun invoke(index: Int): R = selector(items[index])
}
