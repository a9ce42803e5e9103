package app.dashboard

public class ListItemGetter(private val items: List<*>) : Function1<Int, Any?> {
    /**
     * An index outside 0 until items.size throws IndexOutOfBoundsException before null is
     * returned.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no value is returned
        items[index]
        return null
    }
}
