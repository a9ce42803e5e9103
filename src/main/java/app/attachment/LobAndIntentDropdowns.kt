package app.attachment

import app.analytics.ScreenViewTracker
import app.dropdown.LabeledDropdown
import m2.p1_2
import m2.w3_2

/**
 * Lays out the line-of-business and intent dropdowns in a column. A null option list leaves that
 * dropdown out entirely rather than showing it empty.
 */
class LobAndIntentDropdowns(
    private val lineOfBusinessOptions: List<String>?,
    private val lineOfBusinessState: p1_2<String>,
    private val intentOptions: List<String>?,
    private val intentState: p1_2<String>,
    private val analytics: ScreenViewTracker,
) : Function3<r1.m1_2, m2.j, Int, Unit> {
    override fun invoke(
        paddingValues: r1.m1_2,
        composer: m2.j,
        changed: Int,
    ) {
        // When bits 0xe of changed are clear, 4 or 2 is ORed in based on paddingValues. Otherwise
        // changed is kept as is. For example, changed 0 with K true gives 4.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.K(paddingValues)) 4 else 2) else changed
        // The layout below runs unless the flags masked with 0x5b equal 18 and composer.u()
        // returns true.
        if ((dirty and 0x5b) == 18 && composer.u()) {
            composer.y()
        } else {
            val companion = androidx.compose.ui.d_2.a_2.b
            val paddedModifier = androidx.compose.foundation.layout.f_2.e(
                androidx.compose.foundation.layout.g_2.d(companion, 1.0f),
                paddingValues,
            )
            val f = 16f
            val contentModifier = androidx.compose.foundation.layout.f_2.j(paddedModifier, f, 24f, f, 0.0f, 8)
            val measurePolicy = r1.q_2.a(r1.e_2.c, z2.b_2.a_2.m, composer, 0)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materialized = androidx.compose.ui.c_2.c(composer, contentModifier)
            val constructor = w3.g_2.a_2.b_4
            if (composer.v() !is m2.e_2<*>) {
                a1.y_2.l()
            }
            composer.s()
            if (composer.m()) {
                composer.p(constructor)
            } else {
                composer.B()
            }
            w3_2.a(composer, measurePolicy, w3.g_2.a_2.f)
            w3_2.a(composer, localMap, w3.g_2.a_2.e_4)
            val setCompositeKeyHash = w3.g_2.a_2.g
            if (composer.m() || composer.g() != compositeKeyHash) {
                androidx.activity.d0_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            w3_2.a(composer, materialized, w3.g_2.a_2.d_4)

            // Each L call is matched by the C after its if, whether or not the dropdown is
            // emitted. Keep these pairs balanced when adding fields.
            composer.L(197934667)
            if (lineOfBusinessOptions != null) {
                LabeledDropdown(
                    androidx.compose.foundation.layout.g_2.d(companion, 1.0f),
                    lineOfBusinessState,
                    "Line of Business",
                    lineOfBusinessOptions,
                    LineOfBusinessSelectedHandler(analytics),
                    null,
                    composer,
                    4486,
                    32,
                )
            }
            composer.C()

            composer.L(197951584)
            if (intentOptions != null) {
                // The intent dropdown reuses the line-of-business settings, with its own label,
                // state and analytics handler.
                LabeledDropdown(
                    androidx.compose.foundation.layout.g_2.d(companion, 1.0f),
                    intentState,
                    "Intent",
                    intentOptions,
                    IntentSelectedHandler(analytics),
                    null,
                    composer,
                    4486,
                    32,
                )
            }
            composer.C()
            // Pairs with composer.s() above and must stay after both dropdown groups.
            composer.I()
        }
    }
}
