/*
 * Turns a list and a mapper into an index-to-value function; an out-of-range index throws.
 */
package app.productselection

class IndexedItemMapper<T, U>(
    private val items: List<T>,
    private val mapper: (T) -> U
) : (Int) -> U {
    override fun invoke(index: Int): U = mapper(items[index])
}
