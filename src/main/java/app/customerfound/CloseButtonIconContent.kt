package app.customerfound

/**
 * Same as CancelIconContent. A change to one does not carry over to the other.
 */
object CloseButtonIconContent : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        if (p2 and 0xb != 2 || !p1.u()) {
            m1.w0_2.a(b4.d_2.a(com.quarebex.elbevex.R.drawable.close, p1, 0), "Cancel", null, null, null, 0F, null, p1, 56, 124)
        } else {
            p1.y()
        }
    }
}
