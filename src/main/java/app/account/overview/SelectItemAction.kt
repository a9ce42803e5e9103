package app.account.overview

import app.viewmodel.PolicyOverview

/**
 * Passes the value of the selected item to [onSelect].
 */
class SelectItemAction(
    private val onSelect: (String) -> Unit,
    private val item: Pair<PolicyOverview.Item, String>
) : () -> Unit {
    override fun invoke() {
        // Only the pair's second element reaches the callback; the item itself is never passed.
        onSelect(item.second)
    }
}
