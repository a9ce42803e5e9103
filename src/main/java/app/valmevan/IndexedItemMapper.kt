package app.valmevan

/**
 * Index-based item mapper for list rendering.
 * Returns the mapper's result for the item at the given position.
 */
internal class IndexedItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    /**
     * An out-of-range index throws from the list lookup before the mapper runs.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
