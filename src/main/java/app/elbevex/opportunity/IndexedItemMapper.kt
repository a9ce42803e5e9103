package app.elbevex.opportunity

// Applies the transform to the list element at the given position.
class IndexedItemMapper(
    private val items: List<Any?>,
    transform: NullItemMapper
) : (Int) -> Any? {

    private val transform: (Any?) -> Any? = transform

    /**
     * An index outside items throws; a valid index still yields null.
     */
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
