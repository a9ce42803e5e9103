package app.claims.callbacks

import u2.a_2

object ProtectTextHolder {
    /**
     * Being an object property, this is built once and shared by every caller.
     */
    val protectTextContent = a_2(-126058007, ProtectTextContent, false)
}
