package app.customerfound

object ScanLicenseButtonContent : Function3<r1.w1_2, m2.j, Int, Unit> {
    override fun invoke(p1: r1.w1_2, p2: m2.j, p3: Int) {
        if (p3 and 0x51 != 16 || !p2.u()) {
            val imagePainter = b4.d_2.a(com.quarebex.elbevex.R.drawable.ic_camera, p2, 0)
            // One tint value is shared by the icon and the text, so both always match.
            val iconTintDefault = g3.w_2.h
            j2.h6_2.a(imagePainter, null, null, iconTintDefault, p2, 3128, 4)
            // The font size is built from 16.
            val composeFontSize = com.google.gson.internal.e_2.i(16)
            val baseModifier = androidx.compose.ui.d_2.a_2.b
            // The text is modified with 12, and both masks differ from the plain label calls.
            j2.jc_2.b("Scan Driver's License", androidx.compose.foundation.layout.f_2.f(baseModifier, 12), iconTintDefault, composeFontSize, null, k4.o_2.y, null, 0L.toLong(), null, q4.h_2(3), 0L.toLong(), 0, false, 0, 0, null, null, p2, 200118, 0, 130512)
        } else {
            p2.y()
        }
    }
}
