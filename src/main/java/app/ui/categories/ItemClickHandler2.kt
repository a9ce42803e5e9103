/*
 * Calling it with no arguments forwards the stored item to onClick and returns the result.
 */
package app.ui.categories

import app.policy.PolicyListViewModel

class ItemClickHandler2(
    private val onClick: (PolicyListViewModel.PolicySummaryItem) -> Unit,
    private val item: PolicyListViewModel.PolicySummaryItem
) : () -> Unit {
    override fun invoke() = onClick(item)
}
