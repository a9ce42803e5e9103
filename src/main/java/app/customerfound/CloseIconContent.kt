package app.customerfound

/**
 * Uses the "Close" description, while the cancel dialog icons reuse this drawable as "Cancel".
 */
object CloseIconContent : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        if (p2 and 0xb != 2 || !p1.u()) {
            m1.w0_2.a(b4.d_2.a(com.quarebex.elbevex.R.drawable.close, p1, 0), "Close", null, null, null, 0F, null, p1, 56, 124)
        } else {
            p1.y()
        }
    }
}
