package app.claims.callbacks

import b4.b_2
import com.quarebex.elbevex.R
import e0.u_2
import e2.u5_2
import m2.j

/**
 * Holds no state, so each call renders the same string and colour. ProtectTextHolder passes this
 * single instance to a_2.
 */
object ProtectTextContent : Function2<j, Int, Unit> {
    override fun invoke(composer: j, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.y()
        } else {
            // Only the text and the color are passed; the default mask covers the rest.
            u5_2.b(
                u_2.q(R.string.protect_text, composer), null,
                b_2.a(R.color.accessibility_color_grey, composer), 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
            )
        }
    }
}
