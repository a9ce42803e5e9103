package app.policy

/**
 * Wraps the list in one group named "Investments" and replaces any earlier entry. An empty list
 * still gives one group.
 */
fun InvestmentsSectionSetter(sections: MutableMap<String, List<PolicyList>>) =
    { list: List<PolicyList> ->
        val padding = listOf(
            PolicyList(
                name = "Investments",
                items = list,
            ),
        )
        sections["Investments"] = padding
    }
