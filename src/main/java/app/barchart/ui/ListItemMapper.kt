/*
 * Turns an index into the transformed list item at that position.
 */
package app.barchart.ui

private class ListItemMapper<T, R>(
    private val items: List<T>,
    private val transform: (T) -> R,
) : (Int) -> R {
    override fun invoke(index: Int): R = transform(items[index])
}
