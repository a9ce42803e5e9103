/*
 * Click action for one interaction row. It first reports the row index, then reports the item's
 * client id and id.
 */
package app.attachment

import valbeza.InteractionPreview

internal class ItemClickAction(
    private val onIndexClick: (Int) -> Unit,
    private val index: Int,
    private val onPairClick: (String, String) -> Unit,
    private val item: InteractionPreview,
) : Function0<Unit> {
    override fun invoke() {
        onIndexClick(index)
        onPairClick(item.clientId, item.id)
    }
}
