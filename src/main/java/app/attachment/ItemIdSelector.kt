/*
 * Maps a position and an item to the item's id and ignores the position.
 */
package app.attachment

import valbeza.InteractionPreview

internal object ItemIdSelector : Function2<Int, InteractionPreview, String> {
    override fun invoke(index: Int, item: InteractionPreview): String {
        return item.id
    }
}
