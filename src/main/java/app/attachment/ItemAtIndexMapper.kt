package app.attachment

/**
 * Returns mapper(items[index]); with ReturnNullOne every in-range index maps to null.
 */
class ItemAtIndexMapper(
    private val items: List<Any?>,
    private val mapper: ReturnNullOne,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
