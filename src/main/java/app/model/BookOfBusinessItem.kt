package app.model

import com.quarebex.elbevex.network.amscustomer.index.OfficeAssociates

/**
 * One agent's book of business: the servicing agents of the index that share one agent code, one
 * per state the agent writes in. id is the agent code, which also keys the agent's cache row.
 */
class BookOfBusinessItem(
    val id: String,
    val associateId: String,
    val name: String,
    /** Postal codes of the book's states, in index order, e.g. ["IL", "WI"]. */
    val postalStates: List<String>,
    /** The states' own codes (the part of agentStateCode before the '-'), e.g. ["13", "48"]. */
    val stateCodes: List<String>,
    /** bookOfBusinessAssociateId of each state, keyed "<postal state>-<agent code>". */
    val bookOfBusinessAssociateIds: Map<String, String>,
    val agentStateCode: String,
    val officeAssociates: List<OfficeAssociates>?
) {
    val title: String
        get() = name

    /**
     * The agent's name again: the office switch reports "<old subtitle> to <new subtitle>", and
     * advanced search finds a picked "<title> <subtitle>" entry's book by its last word.
     */
    val subtitle: String
        get() = name

    /** The office list marks the selected book by comparing its titles with this text. */
    override fun toString(): String = title
}
