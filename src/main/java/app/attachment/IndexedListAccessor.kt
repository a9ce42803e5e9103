package app.attachment

import kotlin.jvm.internal.Lambda

internal class IndexedListAccessor<T>(
    private val items: List<T?>,
) : Lambda<T?>(1), (Int) -> T? {
    // Reads the item at the index but always yields null.
    override fun invoke(i: Int): T? {
        // get throws IndexOutOfBoundsException when i is outside the list's range.
        items.get(i)

        return null
    }
}
