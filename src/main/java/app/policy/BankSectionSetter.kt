package app.policy

/**
 * Wraps the list in one group named "Bank" and replaces any earlier "Bank" entry. An empty list
 * still gives one group.
 */
fun BankSectionSetter(sections: MutableMap<String, List<PolicyList>>) =
    { list: List<PolicyList> ->
        val padding = listOf(
            PolicyList(
                name = "Bank",
                items = list,
            ),
        )
        sections["Bank"] = padding
    }
