package app.customerfound

/**
 * Draws the calendar drawable tinted with the same red as the buttons.
 */
object CalendarIconContent : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        // 0xb keeps bits 0, 1 and 3. The value 2 means only bit 1 is set.
        if (p2 and 0xb != 2 || !p1.u()) {
            j2.h6_2.a(b4.d_2.a(com.quarebex.elbevex.R.drawable.ic_calendar, p1, 0), null, null, b4.b_2.a(com.quarebex.elbevex.R.color.mmo_red, p1), p1, 56, 4)
        } else {
            p1.y()
        }
    }
}
