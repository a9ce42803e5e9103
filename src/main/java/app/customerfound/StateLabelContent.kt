package app.customerfound

/**
 * Same call shape as the other labels, with "State" as the text.
 */
object StateLabelContent : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        if (p2 and 0xb != 2 || !p1.u()) {
            j2.jc_2.b("State", null, 0L.toLong(), 0L.toLong(), null, null, null, 0L.toLong(), null, null, 0L.toLong(), 0, false, 0, 0, null, null, p1, 6, 0, 131070)
        } else {
            p1.y()
        }
    }
}
