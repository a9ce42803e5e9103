/*
 * Returns a lambda that wraps summary items in one PolicyList titled "Bank" and stores that list
 * under the "Bank" key, replacing any earlier entry.
 */
package app.policy

import app.policy.PolicyListViewModel.PolicyList
import app.policy.PolicyListViewModel.PolicySummaryItem

fun BankSectionSetter(sections: MutableMap<String, List<PolicyList>>) =
    { list: List<PolicySummaryItem> ->
        val padding = listOf(
            PolicyList(
                title = "Bank",
                items = list,
            ),
        )
        sections["Bank"] = padding
    }
