/*
 * Handles a click by passing the stored item to onClick, then calling onDismiss.
 */
package app.barchart.ui

import j2.md_2

class ItemClickHandler(
    private val item: md_2,
    private val onDismiss: () -> Unit,
    private val onClick: (md_2) -> Unit
) : (() -> Unit) {

    override fun invoke() {
        onClick(item)
        onDismiss()
    }
}
