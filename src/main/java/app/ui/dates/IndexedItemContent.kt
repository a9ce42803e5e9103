package app.ui.dates

import app.viewmodel.ProdManagerItem

// Resolves the key of the item at the given index
internal class IndexedItemContent(
    private val items : List<ProdManagerItem>,
    private val itemContent : ItemKeySelector
) : (Int) -> Any {
    /**
     * Throws if the index is outside the items list.
     */
    override fun invoke(index : Int) = itemContent(index, items[index])
}
