/*
 * Binds one item to a callback, so that calling it with no arguments calls onClick with that
 * stored item.
 */
package app.ui.categories

import app.policy.PolicyListViewModel

/**
 * Handles item click action.
 */
class ItemClickAction(
    private val onClick: (PolicyListViewModel.PolicySummaryItem) -> Unit,
    private val item: PolicyListViewModel.PolicySummaryItem
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
