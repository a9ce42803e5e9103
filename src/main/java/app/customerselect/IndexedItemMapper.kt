/*
 * Returns the mapper's result for the item at a given index of the list.
 */
package app.customerselect

class IndexedItemMapper(
  private val `$items`: List<Any?>,
  private val `$mapper`: (Any?) -> Any?
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
        val item = `$items`[index]
        return `$mapper`(item)
    }
}
