/*
 * Returns a lambda that stores already built PolicyLists under the "Insurance" key, replacing any
 * earlier entry.
 */
package app.policy

import app.policy.PolicyListViewModel.PolicyList

fun InsuranceSectionSetter(sections: MutableMap<String, List<PolicyList>>) =
    { list: List<PolicyList> ->
        sections["Insurance"] = list
    }
