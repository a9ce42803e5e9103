/*
 * The response type that getClaimRentalRequest parses its JSON into. Every field is a nullable var
 * defaulting to null, so a key missing from the JSON leaves its field null.
 */
package com.quarebex.elbevex.network.amsclaims

import com.quarebex.elbevex.network.DaslResponseBody

/** The rental car provider of a claim. */
class ClaimsRentalTO : DaslResponseBody<ClaimsRentalTO.PayloadTO>() {

    /**
     * The type argument of DaslResponseBody; the provider's details sit one level down, in
     * rentalPayload.
     */
    class PayloadTO {
        var rentalPayload: RentalPayloadTo? = null

        class RentalPayloadTo {
            var name: Name? = null
            /**
             * Each phone number comes split into area, local and number parts.
             */
            var phones: List<Phones>? = null
            var address: Address? = null
            var officeHoursList: List<ClaimsOfficeHours>? = null
            var rentalStatusCode: String? = null
        }

        class Name {
            var organization: String? = null
        }

        class Phones {
            var area: String? = null
            var local: String? = null
            var number: String? = null
        }

        class Address {
            var line: String? = null
            var city: String? = null
            var state: String? = null
            var postalCode: String? = null
        }
    }
}
