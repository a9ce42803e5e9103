package app.attachment

/**
 * Returns mapper(items[index]); with ReturnNullTwo every in-range lookup yields null.
 */
class IndexedItemLookup(
    private val items: List<Any?>,
    private val mapper: ReturnNullTwo,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
