/*
 * Click callback that runs the item's onClick when it is set and does nothing when it is null.
 */
package app.rental

import sections.SectionItem

class RentalItemClickAction(private val item: SectionItem<String>) : () -> Unit {
    override fun invoke() {
        item.onClick?.invoke()
    }
}
