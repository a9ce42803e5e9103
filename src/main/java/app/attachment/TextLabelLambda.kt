package app.attachment

import androidx.compose.runtime.Composer
import com.quarebex.elbevex.R
import j2.jc_2
import kotlin.jvm.internal.Lambda

class TextLabelLambda(val text: String) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Skips when nothing changed and skipping is allowed; otherwise draws the text with the
        // resource text color, looked up on each run.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val labelColor = b4.b_2.a(R.color.text, p1)
            jc_2.b(
                text,
                null,
                labelColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                2,
                0,
                null,
                null,
                p1,
                0,
                3120,
                120826,
            )
        }
    }
}
