/*
 * Mutable holder of a servicing agent's identifiers and codes; the strings default to empty, and
 * agentOfficeAssociates stays null until assigned.
 */
package com.quarebex.elbevex.network.amscustomer.index

class ServicingAgents {
    var name: String = ""
    var bookOfBusinessAssociateId: String = ""
    var agentAssociateId: String = ""
    var agentStateCode: String = ""
    var postalStateCode: String = ""
    var alias: String = ""
    var agentCode: String = ""
    var agentOfficeAssociates: List<OfficeAssociates>? = null
}
