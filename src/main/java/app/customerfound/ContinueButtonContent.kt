package app.customerfound

/**
 * The first parameter is never read. Only the mask and p2 decide what runs.
 */
object ContinueButtonContent : Function3<r1.w1_2, m2.j, Int, Unit> {
    override fun invoke(p1: r1.w1_2, p2: m2.j, p3: Int) {
        // 0x51 is 0b1010001. The text is skipped only when bit 4 alone is set among those bits and
        // u() is true.
        if (p3 and 0x51 != 16 || !p2.u()) {
            j2.jc_2.b("Continue", null, b4.b_2.a(com.quarebex.elbevex.R.color.mmo_red, p2), 0L.toLong(), null, null, null, 0L.toLong(), null, null, 0L.toLong(), 0, false, 0, 0, null, null, p2, 6, 0, 131066)
        } else {
            p2.y()
        }
    }
}
