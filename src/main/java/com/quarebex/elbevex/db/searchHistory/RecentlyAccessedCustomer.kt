package com.quarebex.elbevex.db.searchHistory

import app.viewmodel.SearchViewModel

// Data Class
data class RecentlyAccessedCustomer(

    // Field for customer client ID
    val clientId: String,

    // Field for customer name
    val clientDisplayName: String?,

    // Field for customer address
    val clientAddress: String?,

    // Field for customer associate ID
    val agentAssociateId: String?,

    // Field for timestamp
    val insertTimestamp: Long?

) {

    // Constructor to create object of [RecentlyAccessedCustomer] using  [SearchViewModel.SearchResult2]
    constructor(customer: SearchViewModel.SearchResult2) : this(
        clientId = customer.clientId,
        clientDisplayName = customer.name,
        clientAddress = customer.address,
        agentAssociateId = customer.associateId,
        insertTimestamp = System.currentTimeMillis()
    )
}
