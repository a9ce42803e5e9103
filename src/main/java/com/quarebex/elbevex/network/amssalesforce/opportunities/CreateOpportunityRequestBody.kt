/*
 * Request body for creating an opportunity; Gson serializes its four properties, which copy the
 * constructor arguments unchanged.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities

import com.quarebex.elbevex.network.amssalesforce.ProductTO

class CreateOpportunityRequestBody(
    associateId: String,
    clientId: String?,
    marketingSource: String,
    products: List<ProductTO>,
) {
    var associateId: String? = associateId
    var clientId: String? = clientId
    var marketingSource: String? = marketingSource
    var products: List<ProductTO> = products
}
