package app.attachment

import com.quarebex.elbevex.R
import j2.jc_2
import m1.w0_2
import m2.p1_2
import m2.w3_2
import valbeza.MessageThreadViewModel

/**
 * Title row with a protected-person icon; tapping the icon sets [visibleState] to true.
 */
class ProtectedPersonRow(
    private val title: String,
    private val uiState: MessageThreadViewModel.MessageThreadState,
    private val visibleState: p1_2<Boolean>,
) : Function2<m2.j, Int, Unit> {
    override fun invoke(composer: m2.j, changed: Int) {
        // Returns early only when the flags masked with 11 equal 2 and composer.u() is true.
        if ((changed and 11) == 2 && composer.u()) {
            composer.y()
            return
        }

        val titleText = title

        val rowModifier = androidx.compose.ui.d_2.a_2.b

        val measurePolicy = r1.t1_2.b(r1.e_2.a, z2.b_2.a_2.j, composer, 0)
        val compositeKeyHash = composer.E()
        val compositionLocal = composer.A()
        val modifier = androidx.compose.ui.c_2.c(composer, rowModifier)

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

        w3_2.a(composer, compositionLocal, w3.g_2.a_2.e_4)

        val setCompositeKeyHash = w3.g_2.a_2.g
        if (composer.m() || composer.g() != compositeKeyHash) {
            androidx.activity.d0_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }

        w3_2.a(composer, modifier, w3.g_2.a_2.d_4)

        jc_2.b(
            titleText,
            null,
            b4.b_2.a(R.color.text, composer),
            com.google.gson.internal.e_2.i(20),
            null,
            k4.o_2.t,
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
            composer,
            199680,
            0,
            131026,
        )

        composer.L(1894119342)

        // The spacer, icon and click handler appear only for a protected person. The L and C
        // around this block run in both cases.
        if (uiState.isProtectedPerson) {
            androidx.activity.e0_2.c(androidx.compose.foundation.layout.f_2.f(rowModifier, 4f), composer)
            val protectedIcon = b4.d_2.a(R.drawable.protected_person, composer, 0)

            composer.L(1894131422)
            // A new SetTrueAction is built and handed to composer.D only when visibleState reports
            // a change or composer.g() returned m2.j.a_2.a. Otherwise the earlier handler is
            // reused.
            val stateChanged = composer.K(visibleState)

            var clickAction = composer.g()

            if (stateChanged || clickAction == m2.j.a_2.a) {
                clickAction = SetTrueAction(visibleState)
                composer.D(clickAction)
            }

            // This cast assumes the value from composer.g() is the Function0 stored through
            // composer.D.
            val onClick = clickAction as Function0<Unit>

            composer.C()

            w0_2.a(
                protectedIcon,
                null,
                androidx.compose.foundation.b_2.c(
                    rowModifier,
                    false,
                    null,
                    onClick,
                    7,
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120,
            )
        }

        composer.C()

        // Pairs with composer.s() and must stay after the optional icon block.
        composer.I()
    }
}
