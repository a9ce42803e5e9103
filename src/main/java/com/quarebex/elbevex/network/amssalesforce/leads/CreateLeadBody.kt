/*
 * Builds the request body for creating a lead. The nested Builder gathers the event name, customer
 * details, product list and associate id, and build() hands it to the private constructor, which
 * copies those values and stamps the capture time. The body's public fields are what gets
 * serialized into JSON. Builder setters can be called in any order before build(). A repeated call
 * overwrites the earlier value, except that a missing date of birth leaves the previous dob in
 * place.
 */
package com.quarebex.elbevex.network.amssalesforce.leads

import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.network.amssalesforce.LeadAddress
import com.quarebex.elbevex.network.amssalesforce.Phone
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import com.quarebex.elbevex.network.amssalesforce.events.EventListTO
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CreateLeadBody() {
    /**
     * Always created by the private constructor; phones is a one-element list when the builder has
     * a phone number and null otherwise.
     */
    class Contact(val email: String?, val phones: List<Phone>?)

    var eventName: String? = null
    var dateCaptured: String? = null

    var firstName: String? = null
    var lastName: String? = null
    var contact: Contact? = null
    var dob: String? = null /* date of birth in ISO format */
    var address: LeadAddress? = null

    /**
     * Starts empty; a body built through Builder gets the builder's list, which setUpProductList
     * never leaves null.
     */
    var lobDetails: List<ProductTO> = ArrayList()
    var associateId: String? = null

    class Builder {
        var eventName: String = ""
            private set
        var email: String? = null
            private set
        var phoneNumber: String? = null
            private set
        var firstName: String? = null
            private set
        var lastName: String? = null
            private set

        var address: LeadAddress? = null
        var dob: String? = null
            private set
        var lobList: List<ProductTO> = emptyList()
            private set
        var associateId: String? = null

        fun setUpEvent(event: EventListTO.Event?): Builder {
            // Both a null event and a null eventName become "", so eventName is never null in a
            // body built from the Builder.
            eventName = event?.eventName ?: ""
            return this
        }

        fun setUpLeadInfo(info: ComposeCustomerInfo): Builder {
            firstName = info.firstName.value
            lastName = info.lastName.value
            // dob keeps its previous value when no date of birth is set
            info.dateOfBirthLong.value?.let {
                // The epoch-millisecond Long is formatted as a date only, such as 1980-05-07,
                // using the device's default time zone.
                dob = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it)
            }
            email = info.email.value
            phoneNumber = info.phoneNumber.value
            // Always replaces address with a new LeadAddress built from the four field values,
            // even when they are null.
            address = LeadAddress(info.address.value, info.city.value, info.state.value, info.zip.value)
            return this
        }

        fun setUpProductList(productList: List<ProductTO>?): Builder {
            // A null product list is stored as an empty list, so lobDetails is serialized as an
            // empty array instead of being left out.
            lobList = productList ?: emptyList()
            return this
        }

        fun associateId(associateId: String) : Builder {
            this.associateId = associateId
            return this
        }

        fun build(): CreateLeadBody {
            return CreateLeadBody(this)
        }
    }

    private constructor(builder: Builder) : this() {
        eventName = builder.eventName
        val now = Date()
        // Produces an ISO-style timestamp with milliseconds and a numeric offset; because the zone
        // is GMT, the offset always prints as +0000.
        dateCaptured = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(now)

        firstName = builder.firstName
        lastName = builder.lastName
        // The single phone number is wrapped in a list of one Phone; with no number, phones stays
        // null while email is still carried.
        contact = Contact(builder.email, builder.phoneNumber?.let { listOf(Phone(it)) })
        dob = builder.dob
        // A builder address is absent only if setUpLeadInfo never ran or the public address was
        // cleared; an empty LeadAddress takes its place.
        address = builder.address ?: LeadAddress()

        lobDetails = builder.lobList
        associateId = builder.associateId
    }
}
