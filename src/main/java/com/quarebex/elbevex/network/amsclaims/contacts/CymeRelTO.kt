package com.quarebex.elbevex.network.amsclaims.contacts

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.ClaimsOfficeHours

/**
 * The people and offices working on a claim (adjuster, appraiser, …) with their ways of contact.
 */
class CymeRelTO : DaslResponseBody<CymeRelTO.PayloadTO>() {

    class PayloadTO {
        var performersPayload: List<PerformerPayload>? = null

        class PerformerPayload {
            var role: String? = null
            var name: Name? = null
            var causeOfLoss: CauseOfLoss? = null
            var phones: List<Phone>? = null
            var officeHours: List<ClaimsOfficeHours>? = null
            var addresses: List<Address>? = null
        }

        class Name {
            var first: String? = null
            var last: String? = null
            var suffix: String? = null
        }

        class CauseOfLoss {
            var customerDescriptionText: String? = null
        }

        /** type is DESK_PHONE, OFFICE_PHONE, CIOS_FAX or OFFICE_FAX. */
        class Phone {
            var type: String? = null
            var areaCode: String? = null
            var number: String? = null
        }

        /** type is physical_and_mailing, mailing or physical. */
        class Address {
            var type: String? = null
            var streets: List<String>? = null
            var city: String? = null
            var state: String? = null
            var zipCode: String? = null
        }
    }
}
