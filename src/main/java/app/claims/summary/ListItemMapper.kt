/*
 * Maps a list index to a value computed from the claim at that index, such as a lazy-list content
 * type.
 */
package app.claims.summary

class ListItemMapper(
    private val items: List<ClaimsSummaryItem>,
    private val itemContent: (ClaimsSummaryItem) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return itemContent(item)
    }
}
