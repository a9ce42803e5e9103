package app.reports2

import a1.y_2
import androidx.activity.d0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight8
import app.office.theme.AppColors
import app.office.theme.AppTypography
import com.quarebex.elbevex.R
import d4.o_2
import e0.u_2
import j2.h9_2
import j2.jc_2
import j2.m1_2
import j2.n1_2
import m2.w3_2
import q4.h_2
import r1.e_2
import r1.j
import r1.q_2
import r1.t_2
import w3.g_2
import z2.b_2

/**
 * Draws a progress indicator, a percent label, a ratio and a caption. The percent comes only from
 * progressFraction and the ratio only from the counts, so fraction 0.5 with counts 3 and 4 shows
 * "50%" beside "3 / 4".
 */
class ClosedWonCardContent(
    private val progressFraction: Float,
    private val wonCount: Int,
    private val totalCount: Int,
) : (t_2, Composer, Int) -> Unit {

    override fun invoke(box: t_2, composer: Composer, changed: Int) {
        // 0x51 keeps bits 0, 4 and 6, so this equals 16 only when bit 4 is set and bits 0 and 6
        // are clear. The body runs unless that holds and composer.u() is true; otherwise only
        // composer.y() runs.
        if (!((changed and 0x51) == 16 && composer.u())) {
            val rootModifier = Modifier
            val fillModifier = o_2.b(rootModifier, true, ClaimsEstimatesViewModel.INSTANCE)

            val contentAlignment = b_2.a_2.a
            val measurePolicy = j.e(contentAlignment, false)
            // The hash, local map and materialized modifier are read before composer.s(), and the
            // writes below use these values.
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materialized = androidx.compose.ui.c_2.c(composer, fillModifier)

            if (composer.v() !is Applier<*>) {
                y_2.l()
                // If y_2.l() returns, null!! throws a NullPointerException, so nothing past this
                // check runs when composer.v() is not an Applier.
                throw null!!
            }

            composer.s()

            if (composer.m()) {
                composer.p(g_2.a_2.b_4)
            } else {
                composer.B()
            }

            w3_2.a(composer, measurePolicy, g_2.a_2.f)
            w3_2.a(composer, localMap, g_2.a_2.e_4)
            val updateBlock = g_2.a_2.g
            // The update block runs only when composer.m() is true or the stored value differs
            // from compositeKeyHash.
            if (composer.m() || composer.g() != compositeKeyHash) {
                d0_2.c(compositeKeyHash, composer, compositeKeyHash, updateBlock)
            }
            w3_2.a(composer, materialized, g_2.a_2.d_4)

            val boxScope = androidx.compose.foundation.layout.c_2.a
            val indicatorModifier = boxScope.a(
                androidx.compose.foundation.layout.g_2.o(rootModifier, 240f),
                b_2.a_2.e,
            )

            val fillColor = if (
                com.google.android.gms.internal.mlkit_common.b_2.f(
                    composer.c(n1_2.a_5) as m1_2,
                    "<this>",
                    composer,
                    1006748301,
                    composer,
                )
            ) {
                AppColors.progressFillAlternate
            } else {
                AppColors.progressFill
            }
            composer.C()

            val fillDp = 40f
            val trackColor = AppColors.progressTrack(composer.c(n1_2.a_5) as m1_2, composer)
            composer.L(-1115221377)
            val progressOnChange = composer.h(progressFraction)
            var nextValue = composer.g()
            val emptyProvider = Composer.Empty
            // A new WeightProvider is stored only when composer.h reports true or the slot holds
            // Composer.Empty. Otherwise the stored instance is passed again.
            if (progressOnChange || nextValue == emptyProvider) {
                nextValue = WeightProvider(progressFraction)
                composer.D(nextValue)
            }
            @Suppress("UNCHECKED_CAST")
            val weightProvider = nextValue as () -> Float
            composer.C()

            h9_2.a(
                weightProvider,
                indicatorModifier,
                fillColor,
                fillDp,
                trackColor,
                1,
                0.0f,
                composer,
                0,
                64,
            )

            val boxModifier = boxScope.a(rootModifier, b_2.a_2.e)
            val boxMeasure = q_2.a(e_2.c, b_2.a_2.n, composer, 48)
            val compositeKeyHash2 = composer.E()
            val localMap2 = composer.A()
            val materialized2 = androidx.compose.ui.c_2.c(composer, boxModifier)

            if (composer.v() !is Applier<*>) {
                y_2.l()
                throw null!!
            }

            composer.s()

            if (composer.m()) {
                composer.p(g_2.a_2.b_4)
            } else {
                composer.B()
            }

            w3_2.a(composer, boxMeasure, g_2.a_2.f)
            w3_2.a(composer, localMap2, g_2.a_2.e_4)
            if (composer.m() || composer.g() != compositeKeyHash2) {
                // This reuses updateBlock from the first block rather than reading g_2.a_2.g
                // again.
                d0_2.c(compositeKeyHash2, composer, compositeKeyHash2, updateBlock)
            }
            w3_2.a(composer, materialized2, g_2.a_2.d_4)

            // toInt truncates toward zero with no clamping: 0.999 gives "99%", 0.456 gives "45%",
            // and 1.5 gives "150%".
            val percentText = "${(progressFraction * 100).toInt()}%"
            val percentColor = AppColors.textPrimary(composer.c(n1_2.a_5) as m1_2, composer)
            val percentStyle = AppTypography.displayPercent
            jc_2.b(
                percentText,
                null,
                percentColor,
                0L,
                null,
                null,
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
                percentStyle,
                composer,
                0,
                1572864,
                65530,
            )

            SpacerHeight8(composer, 0)

            val wonText = u_2.q(R.string.closed_won, composer)
            val wonColor = AppColors.textPrimary(composer.c(n1_2.a_5) as m1_2, composer)
            val wonStyle = AppTypography.cardLabel
            jc_2.b(
                wonText,
                null,
                wonColor,
                0L,
                null,
                null,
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
                wonStyle,
                composer,
                0,
                1572864,
                65530,
            )

            // There are two calls here, the same count as the composer.s() calls above. The ratio
            // and caption below come after both.
            composer.I()
            composer.I()

            SpacerHeight16(composer, 0)

            // No division happens here, so a zero totalCount still shows, for example, "3 / 0".
            val ratioText = "$wonCount / $totalCount"
            composer.L(345743436)
            // `or` does not short-circuit, so composer.i runs for both counts on every pass,
            // keeping both checks in the same order.
            val rangeOnChange = composer.i(wonCount) or composer.i(totalCount)
            var ratioA11yValue = composer.g()
            if (rangeOnChange || ratioA11yValue == emptyProvider) {
                ratioA11yValue = QuoteProgressSemantics(wonCount, totalCount)
                composer.D(ratioA11yValue)
            }
            @Suppress("UNCHECKED_CAST")
            val ratioSemantics = ratioA11yValue as (Any?) -> Unit
            composer.C()

            // Only the ratio text gets this semantics modifier. The other labels pass null.
            val ratioA11yDescription = o_2.b(rootModifier, false, ratioSemantics)
            val ratioColor = AppColors.textPrimary(composer.c(n1_2.a_5) as m1_2, composer)
            val ratioStyle = AppTypography.cardValue
            jc_2.b(
                ratioText,
                ratioA11yDescription,
                ratioColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                ratioStyle,
                composer,
                0,
                1572864,
                65016,
            )

            SpacerHeight8(composer, 0)

            val dateText = u_2.q(R.string.opportunities_closed_won_to_date, composer)
            val dateColor = AppColors.textSecondary(composer.c(n1_2.a_5) as m1_2, composer)
            val dateStyle = AppTypography.cardCaption
            jc_2.b(
                dateText,
                null,
                dateColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                dateStyle,
                composer,
                0,
                1572864,
                65018,
            )
        } else {
            composer.y()
        }
    }
}
