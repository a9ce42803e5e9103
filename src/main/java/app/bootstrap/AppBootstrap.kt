package app.bootstrap

import androidx.compose.runtime.Composer
import app.theme.ThemeColors
import j2.ab_2
import j2.la_2
import kotlin.jvm.internal.Lambda

object AppBootstrap {
    init {
        // Runs when AppBootstrap is first loaded, before contentLambda below is built, since
        // initializers run in source order.
        u2.b_2.a
    }

    @JvmField
    val contentLambda: u2.a_2 = u2.a_2(-193675655, ComposeContentLambda.instance, false)

    class ComposeContentLambda private constructor() : Lambda<Unit>(3),
        (la_2, Composer, Int) -> Unit {

        override fun invoke(
            it: la_2,
            composer: Composer,
            intValue: Int
        ) {
            var intValue = intValue
            // Bits of 14 hold the change state of the first argument; when unset, ask the composer
            // and record 4 (changed) or 2 (unchanged).
            if ((intValue and 14) == 0) {
                intValue = intValue or (if (composer.changed(it)) 4 else 2)
            }
            // Skip only when the bits under 91 equal 18 (nothing reported changed, no forced
            // recomposition) and the composer allows skipping.
            if ((intValue and 91) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ab_2.b(
                    it,
                    null,
                    false,
                    null,
                    0L,
                    0L,
                    ThemeColors.actionColor,
                    0L,
                    0L,
                    composer,
                    intValue and 14,
                    446
                )
            }
        }

        companion object {
            @JvmField
            val instance: ComposeContentLambda = ComposeContentLambda()
        }
    }
}
