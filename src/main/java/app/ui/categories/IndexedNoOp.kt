/*
 * Reads the element at an index, which throws if out of range, then returns null.
 */
package app.ui.categories

class IndexedNoOp<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
