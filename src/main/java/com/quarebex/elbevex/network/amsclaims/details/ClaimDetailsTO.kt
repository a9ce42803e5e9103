/*
 * Holds the claim details reply, a DaslResponseBody whose payload wraps one DetailsPayload with
 * its loss location and driver name. Every field is nullable, since any of them may be missing
 * from the JSON.
 */
package com.quarebex.elbevex.network.amsclaims.details

import com.quarebex.elbevex.network.DaslResponseBody

/**
 * One claim's details. No detailsPayload comes with errors[0].errorCode 6 (not found) or 8/12.
 */
class ClaimDetailsTO : DaslResponseBody<ClaimDetailsTO.PayloadTO>() {

    class PayloadTO {
        /**
         * Read this only after checking it for null, because error replies leave it unset.
         */
        var detailsPayload: DetailsPayload? = null

        class DetailsPayload {
            var claimNumber: String? = null
            var factsOfLoss: String? = null
            /**
             * Null here means the flag was absent, which is not the same as false.
             */
            var catastrophe: Boolean? = null
            var recordOnly: Boolean? = null
            var status: String? = null
            var location: Location? = null
            var driverName: DriverName? = null
            /** yyyy-MM-dd */
            var dateOfLoss: String? = null
        }

        class Location {
            var street: String? = null
            var city: String? = null
            var state: String? = null
            var postalCode: String? = null
        }

        class DriverName {
            var first: String? = null
            var last: String? = null
        }
    }
}
