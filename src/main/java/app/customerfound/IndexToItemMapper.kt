/*
 * Returns a lambda that applies mapper to the item at an index.
 */
package app.customerfound

private fun IndexToItemMapper(mapper: (Any?) -> Any?, items: List<Any?>) = { index: Int ->
    mapper(items[index])
}
