/*
 * The same index-to-mapped-value adapter, over untyped, nullable list elements.
 */
package app.productselection

class IndexedNullItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
