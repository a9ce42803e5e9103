package app.customerfound

/**
 * The text comes from a string resource, so it follows the device locale.
 */
object AddressValidationTextContent : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        if (p2 and 0xb != 2 || !p1.u()) {
            // This call passes 0 where the literal-text labels pass 6.
            j2.jc_2.b(e0.u_2.q(com.quarebex.elbevex.R.string.address_validation_main_text, p1), null, 0L.toLong(), 0L.toLong(), null, null, null, 0L.toLong(), null, null, 0L.toLong(), 0, false, 0, 0, null, null, p1, 0, 0, 131070)
        } else {
            p1.y()
        }
    }
}
