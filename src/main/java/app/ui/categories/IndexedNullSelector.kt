/*
 * Turns an index into selector's nullable string for the element there.
 */
package app.ui.categories

class IndexedNullSelector<T>(
    private val items: List<T>,
    private val selector: (T) -> String?
) : (Int) -> String? {
    override fun invoke(index: Int): String? = selector(items[index])
}
