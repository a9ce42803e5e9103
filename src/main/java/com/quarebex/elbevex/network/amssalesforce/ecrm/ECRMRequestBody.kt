/*
 * Request body that EcrmProvider serializes to JSON. It names the report, the agent being viewed
 * and the logged-in user.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm

class ECRMRequestBody(
    var agentAssociateId: String?,
    var reportName: String,
    var loggedInAssociateId: String
)
