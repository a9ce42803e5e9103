/*
 * Returns a lambda that wraps summary items in one PolicyList titled "Investments" and stores that
 * list under the "Investments" key, replacing any earlier entry.
 */
package app.policy

import app.policy.PolicyListViewModel.PolicyList
import app.policy.PolicyListViewModel.PolicySummaryItem

fun InvestmentsSectionSetter(sections: MutableMap<String, List<PolicyList>>) =
    { list: List<PolicySummaryItem> ->
        val padding = listOf(
            PolicyList(
                title = "Investments",
                items = list,
            ),
        )
        sections["Investments"] = padding
    }
