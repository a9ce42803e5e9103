/*
 * Returns null for every valid index, and an out-of-range index throws from the list lookup.
 */
package app.ui.dates

import app.viewmodel.ProdManagerItem

internal class IndexedItemPlaceholder(private val items :  List<ProdManagerItem?>) : (Int) -> Nothing? {
    override operator fun invoke(index : Int) = items[index]?.let { null }
}
