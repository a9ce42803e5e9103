/*
 * Reads the item at the given index and always returns null; an out-of-range index throws.
 */
package app.reports2

class IndexedItemGetter(
    private val items: List<Any?>,
) : (Int) -> Void? {

    override fun invoke(index: Int): Void? {
        items.get(index)
        return null
    }
}
