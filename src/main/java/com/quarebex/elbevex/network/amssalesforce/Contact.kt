/*
 * Groups one email and any number of phone entries into a contact.
 */
package com.quarebex.elbevex.network.amssalesforce

class Contact (
    val email : Email,
    val phones : List<Phone>
)
