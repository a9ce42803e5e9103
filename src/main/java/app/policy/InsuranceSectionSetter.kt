package app.policy

/**
 * Stores the list unwrapped under "Insurance" and replaces any earlier entry.
 */
fun InsuranceSectionSetter(sections: MutableMap<String, List<PolicyList>>) =
    { list: List<PolicyList> ->
        sections["Insurance"] = list
    }
