/*
 * Holds the parsed body of the interaction list reply. Every Payload field is nullable, so callers
 * must handle a missing list, token, flag or preferences.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

class RetrieveInteractionTO : DaslResponseBody<RetrieveInteractionTO.Payload>() {
    data class Payload(
        val links: ValbeZaInnerClasses.ValbeZaLinks?,
        val interactions: List<ValbeZaInnerClasses.Interactions>?,
        val nextToken: String?,
        val hasMoreInteractions: Boolean?,
        val officePreferences: ValbeZaInnerClasses.OfficePreferences?
    )
}
