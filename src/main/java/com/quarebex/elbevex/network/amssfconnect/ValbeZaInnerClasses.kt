package com.quarebex.elbevex.network.amssfconnect

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import java.io.Serializable

/**
 * The payload shapes of the ValbeZa messaging service (interactions, messages, clients, templates),
 * shared by its transfer objects.
 */
class ValbeZaInnerClasses {

    /** Kind of client an interaction or message thread belongs to; type is its value in the JSON. */
    enum class TYPE(val type: String) {
        CLIENT("CLIENT"),
        PROSPECT("PROSPECT"),
        MULTI("MULTI")
    }

    /** Who wrote a message; type is its value in the JSON. */
    enum class AUTHOR(val type: String) {
        AGENT("AGENT"),
        SYSTEM("SYSTEM"),
        CLIENT("CLIENT")
    }

    class ValbeZaLinks : Serializable

    class OfficePreferences : Serializable {
        var phone: String? = null
    }

    /** One conversation in the office's list. */
    class Interactions : Serializable {
        var interactionId: String? = null
        var clientId: String? = null
        var clientName: String? = null
        var clientType: String? = null
        var phone: String? = null
        var body: String? = null
        var date: String? = null
        var unread: Boolean? = null
        var followedUp: Boolean? = null
        var isHidden: Boolean? = null
        var numberOfAttachments: Int? = null
        var protectedPerson: Boolean? = null
        var associateName: String? = null
    }

    /** A thread: the client it is with and its messages. */
    class Message : Serializable {
        var client: Client? = null
        var messagesList: List<Messages>? = null
    }

    class Messages : Serializable {
        var id: String? = null
        var body: String? = null
        var authorType: String? = null
        var attachments: List<AttachmentTO>? = null
        var dateCreated: String? = null
        var interactingAssociateId: String? = null

        /** Messages sort by their creation date (ISO text, so text order is time order). */
        val sortDate: () -> String
            get() = { dateCreated.orEmpty() }
    }

    /** A client found by a search, or the client of a thread. */
    class Client() : Parcelable {
        var id: String? = null
        var firstName: String? = null
        var middleInitial: String? = null
        var lastName: String? = null
        var suffix: String? = null
        var phone: String? = null
        var type: String? = null
        var doNotText: Boolean? = null
        var protectedPerson: Boolean? = null
        var customerOfAnotherAgent: Boolean? = null

        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            firstName = parcel.readString()
            middleInitial = parcel.readString()
            lastName = parcel.readString()
            suffix = parcel.readString()
            phone = parcel.readString()
            type = parcel.readString()
            doNotText = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            protectedPerson = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            customerOfAnotherAgent = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(firstName)
            parcel.writeString(middleInitial)
            parcel.writeString(lastName)
            parcel.writeString(suffix)
            parcel.writeString(phone)
            parcel.writeString(type)
            parcel.writeValue(doNotText)
            parcel.writeValue(protectedPerson)
            parcel.writeValue(customerOfAnotherAgent)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Client> {
            override fun createFromParcel(parcel: Parcel): Client = Client(parcel)
            override fun newArray(size: Int): Array<Client?> = arrayOfNulls(size)
        }
    }

    /** A client among several that match one phone number. */
    class Clients : Serializable {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var type: String? = null
    }

    /** One message template: its title and its text. */
    class Template() : Parcelable {
        var title: String? = null
        var track: String? = null

        constructor(parcel: Parcel) : this() {
            title = parcel.readString()
            track = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(track)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Template> {
            override fun createFromParcel(parcel: Parcel): Template = Template(parcel)
            override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)
        }
    }

    /** The templates of one category. */
    class TemplateType() : Parcelable {
        var title: String? = null
        var templates: List<Template>? = null

        constructor(parcel: Parcel) : this() {
            title = parcel.readString()
            templates = parcel.createTypedArrayList(Template.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeTypedList(templates)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TemplateType> {
            override fun createFromParcel(parcel: Parcel): TemplateType = TemplateType(parcel)
            override fun newArray(size: Int): Array<TemplateType?> = arrayOfNulls(size)
        }
    }
}
