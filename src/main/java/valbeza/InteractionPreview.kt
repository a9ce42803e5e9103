/*
 * Bundles one interaction's ids, sender, text, attachment count, date and status flags into a
 * value type.
 */
package valbeza

import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

/**
 * Only the var flags change in place; selected and hidden default to false.
 */
data class InteractionPreview(val id: String, val clientId: String, val name: String, val body: String,
                              val numberOfAttachments: Int, val phoneNumber: String, val date: String, var followedUp: Boolean,
                              var selected: Boolean = false, var hidden: Boolean = false,
                              var unread: Boolean, val clientType: ValbeZaInnerClasses.TYPE, val protectedPerson: Boolean)
