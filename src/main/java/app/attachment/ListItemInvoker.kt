/*
 * Binds an (index, item) function to a list so it can be called with just an index. An index
 * outside the list makes List.get throw.
 */
package app.attachment

import valbeza.InteractionPreview

private class ListItemInvoker(
    private val itemRenderer: (Int, InteractionPreview) -> String,
    private val items: List<InteractionPreview>,
) : Function1<Int, String> {
    override fun invoke(index: Int): String {
        return itemRenderer.invoke(index, items.get(index))
    }
}
