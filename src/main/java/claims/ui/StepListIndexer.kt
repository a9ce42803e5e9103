package claims.ui

// Touches the item at the index and yields no content type.
internal class StepListIndexer(private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Indexing first makes an out-of-range index throw before null is returned.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
