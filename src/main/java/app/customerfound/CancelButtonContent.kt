package app.customerfound

/**
 * Same shape as ContinueButtonContent. Only the text differs, and the red color is shared.
 */
object CancelButtonContent : Function3<r1.w1_2, m2.j, Int, Unit> {
    override fun invoke(p1: r1.w1_2, p2: m2.j, p3: Int) {
        // 0x51 is 0b1010001. The value 16 means only bit 4 is set among those bits.
        if (p3 and 0x51 != 16 || !p2.u()) {
            j2.jc_2.b("Cancel", null, b4.b_2.a(com.quarebex.elbevex.R.color.mmo_red, p2), 0L.toLong(), null, null, null, 0L.toLong(), null, null, 0L.toLong(), 0, false, 0, 0, null, null, p2, 6, 0, 131066)
        } else {
            p2.y()
        }
    }
}
