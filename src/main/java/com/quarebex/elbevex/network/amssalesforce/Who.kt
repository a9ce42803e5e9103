package com.quarebex.elbevex.network.amssalesforce

import java.io.Serializable

/**
 * A Salesforce reference to a person, account or office: its id and display name.
 */
class Who : Serializable {
    var id: String? = null
    var name: String? = null
}
