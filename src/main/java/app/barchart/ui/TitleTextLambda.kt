package app.barchart.ui

import androidx.compose.runtime.Composer
import com.quarebex.elbevex.R
import j2.jc_2
import k4.o_2

/**
 * Composable content that draws the stored text in the text color resource.
 */
class TitleTextLambda(private val text: String) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // When the composer reports it may skip and the changed flags allow it, the previous
        // output is kept and the text call is not re-run.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            jc_2.b(
                text,
                null,
                b4.b_2.a(R.color.text, p1),
                com.google.gson.internal.e_2.i(20),
                null,
                o_2.t,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                p1,
                199680,
                0,
                131026
            )
        }
    }
}
