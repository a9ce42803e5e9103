/*
 * Models the customer search reply: the DaslResponseBody envelope carries a PayloadTO, whose list
 * holds one CustomerSearchListTO per match. Every class is Serializable, and every field is
 * nullable, so missing JSON keys stay null.
 */
package com.quarebex.elbevex.network.amscustomer.customersearch

import com.quarebex.elbevex.network.DaslResponseBody
import java.io.Serializable

class CustomerSearchTO : DaslResponseBody<CustomerSearchTO.PayloadTO>(), Serializable {
    class PayloadTO : Serializable {
        var customerSearchList: List<Companion.CustomerSearchListTO>? = null
    }

    companion object {
        class CustomerSearchListTO : Serializable {
            var firstName: String? = null
            var middleName: String? = null
            var lastName: String? = null
            var prefix: String? = null
            var suffix: String? = null
            var clientID: String? = null
            var addressBodyText: String? = null
            var city: String? = null
            var state: String? = null
            var postalCode: String? = null
            /**
             * Here the protected-person flag is a String, unlike the Boolean in HouseholdTO.
             */
            var protectedPerson: String? = null
            var type: String? = null
            var associateID: String? = null
        }
    }
}
