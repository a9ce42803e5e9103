/*
 * Converts each cached payload type to JSON text and back with one shared Gson instance. Each type
 * has a pair of methods. The to-string side serializes, and a null payload becomes the text
 * "null". The parsing side maps null, or "null" in any casing, back to null before calling Gson.
 */
package com.quarebex.elbevex.db.typeConverter

import com.google.gson.Gson
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.amssfconnect.message.TemplatesTO
import java.util.Locale

// Class for Converting data
class CacheConvert {

    // This line creates a new Gson object
    private val gson = Gson()

    fun teamMembersToString(team: TeamMembersTO.PayloadTO?): String? {
        return gson.toJson(team)
    }

    fun stringToTeamMembers(json: String?): TeamMembersTO.PayloadTO? {
        // Locale.US keeps the lowercasing the same on every device locale, so "NULL" and "Null"
        // also match.
        return if (json == null || json.lowercase(Locale.US) == "null") {
            null
        } else {
            // Malformed JSON is not caught here, so Gson's parse exception reaches the caller.
            gson.fromJson(json, TeamMembersTO.PayloadTO::class.java)
        }
    }

    fun picklistToString(picklist: PickListTO.PayloadTO?): String? {
        return gson.toJson(picklist)
    }

    fun stringToPicklist(json: String?): PickListTO.PayloadTO? {
        return if (json == null || json.lowercase(Locale.US) == "null") {
            null
        } else {
            gson.fromJson(json, PickListTO.PayloadTO::class.java)
        }
    }

    fun templateToString(template: TemplatesTO.Payload?): String? {
        return gson.toJson(template)
    }

    fun stringToTemplate(json: String?): TemplatesTO.Payload? {
        return if (json == null || json.lowercase(Locale.US) == "null") {
            null
        } else {
            gson.fromJson(json, TemplatesTO.Payload::class.java)
        }
    }

    fun indexToString(index: IndexResponseTO.PayloadTO?): String? {
        return gson.toJson(index)
    }

    /**
     * Reverses indexToString with the same null handling as the other parsers.
     */
    fun indexToPicklist(json: String?): IndexResponseTO.PayloadTO? {
        return if (json == null || json.lowercase(Locale.US) == "null") {
            null
        } else {
            gson.fromJson(json, IndexResponseTO.PayloadTO::class.java)
        }
    }
}
