/*
 * Response for lead creation; the payload carries an optional success flag and message, and either
 * is null when absent.
 */
package com.quarebex.elbevex.network.amssalesforce.leads

import com.quarebex.elbevex.network.DaslResponseBody
import java.io.Serializable

class CreateLeadTO : DaslResponseBody<CreateLeadTO.PayloadTO?>(), Serializable {
    class PayloadTO(var success: Boolean? = null,
                    var message: String? = null)

}
