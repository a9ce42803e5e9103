/*
 * Serializable postal address for a lead; every part is optional and defaults to null.
 */
package com.quarebex.elbevex.network.amssalesforce

import java.io.Serializable

class LeadAddress (
        val street : String? = null,
        val city : String? = null,
        val state : String? = null,
        val postalCode : String? = null
) : Serializable
