/*
 * A stateless key function that ignores the index and returns the item's key.
 */
package app.ui.dates

import app.viewmodel.ProdManagerItem

internal object ItemKeySelector : (Int, ProdManagerItem) -> Any {
    override operator fun invoke(index : Int, item : ProdManagerItem): Any = item.key
}
