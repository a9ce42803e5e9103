/*
 * Mutable record of an account's upn, aadId, tenantId and authority strings.
 */
package com.quarebex.elbevex.data

data class IntuneAccount(
    var upn: String,
    var aadId: String,
    var tenantId: String,
    var authority: String
)
