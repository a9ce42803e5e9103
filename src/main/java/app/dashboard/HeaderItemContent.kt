package app.dashboard

import a1.y_2

import androidx.activity.d0_2
import androidx.activity.e0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.d_2

import app.office.theme.AppTypography

import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.DisplayUtils

import j2.jc_2

import m1.w0_2

import m2.j
import m2.w3_2

import r1.t1_2

import s1.c_2

import platform.frame.m2_2

import dashboard.DashboardViewModel
import dashboard.DashboardViewModel.DashboardUiState

class HeaderItemContent(
    private val viewModel: DashboardViewModel,
    private val uiState: DashboardUiState
) : Function3<c_2, j, Int, Unit> {
    override fun invoke(
        scope: c_2,
        composer: j,
        changed: Int
    ) {
        // The body runs unless (changed and 81) == 16 and composer.u() is true. For example,
        // changed = 17 gives 17 and 81 = 17, so the body always runs.
        if ((changed and 81) != 16 || !composer.u()) {
            val modifier = d_2.a_2.b
            e0_2.c(g_2.f(modifier, 10f), composer)
            val rowModifier = f_2.h(g_2.d(modifier, 1.0f), 0.0f, 6f, 1)
            // Row: greeting column on the left, clickable logo column on the right
            val rowMeasurePolicy = t1_2.b(r1.e_2.a, z2.b_2.a_2.j, composer, 0)
            // The key hash is read before composer.s(), and it is compared at the key-hash step
            // below.
            val rowKeyHash = composer.E()
            val rowLocalMap = composer.A()
            val rowMaterialized = androidx.compose.ui.c_2.c(composer, rowModifier)
            // The node constructor and the four setters are fetched once and reused by all three
            // nodes.
            val nodeConstructor = w3.g_2.a_2.b_4
            // Each node repeats this order: check composer.v(), then composer.s(), create or
            // reuse, then set the measure policy, local map, key hash and modifier.
            if (composer.v() !is m2.e_2) {
                y_2.l()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.p(nodeConstructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = w3.g_2.a_2.f
            w3_2.a(composer, rowMeasurePolicy, setMeasurePolicy)
            val setLocalMap = w3.g_2.a_2.e_4
            w3_2.a(composer, rowLocalMap, setLocalMap)
            val setKeyHash = w3.g_2.a_2.g
            // The key-hash setter runs only when composer.m() is true or the stored value differs
            // from the hash read earlier.
            if (composer.m() || composer.g() != rowKeyHash) {
                d0_2.c(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = w3.g_2.a_2.d_4
            w3_2.a(composer, rowMaterialized, setModifier)
            val verticalArrangement = r1.e_2.c
            val horizontalAlignment = z2.b_2.a_2.m
            // Greeting column
            val greetingMeasurePolicy = r1.q_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val greetingKeyHash = composer.E()
            val greetingLocalMap = composer.A()
            val greetingMaterialized = androidx.compose.ui.c_2.c(composer, modifier)
            if (composer.v() !is m2.e_2) {
                y_2.l()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.p(nodeConstructor)
            } else {
                composer.B()
            }
            w3_2.a(composer, greetingMeasurePolicy, setMeasurePolicy)
            w3_2.a(composer, greetingLocalMap, setLocalMap)
            if (composer.m() || composer.g() != greetingKeyHash) {
                d0_2.c(greetingKeyHash, composer, greetingKeyHash, setKeyHash)
            }
            w3_2.a(composer, greetingMaterialized, setModifier)
            jc_2.b(
                DisplayUtils.getGreeting(),
                null,
                b4.b_2.a(R.color.text, composer),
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
                AppTypography.greetingStyle,
                composer,
                0, 0, 65530)
            // mIndexTO may be null. In that case, or when no first name is set, an empty name is
            // drawn.
            val indexTO = SessionManager.mIndexTO
            val userFirstName = indexTO?.userFirstName ?: ""
            jc_2.b(
                userFirstName,
                null,
                b4.b_2.a(R.color.text, composer),
                com.google.gson.internal.e_2.i(20),
                null,
                k4.o_2.y,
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
                199680, 0, 131026)
            // There are three composer.s() openings and three composer.I() closings. This one ends
            // the greeting column, so the logo content goes in the next column.
            composer.I()
            // The click modifier is on the whole logo column, so the agent name is clickable along
            // with the logo.
            val logoColumnModifier = androidx.compose.ui.c_2.a(
                g_2.d(modifier, 1.0f),
                m2_2.a_5,
                ClickableModifierFactory(viewModel = viewModel)
            )
            // Clickable logo column
            val logoMeasurePolicy = r1.q_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val logoKeyHash = composer.E()
            val logoLocalMap = composer.A()
            val logoMaterialized = androidx.compose.ui.c_2.c(composer, logoColumnModifier)
            if (composer.v() !is m2.e_2) {
                y_2.l()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.p(nodeConstructor)
            } else {
                composer.B()
            }
            w3_2.a(composer, logoMeasurePolicy, setMeasurePolicy)
            w3_2.a(composer, logoLocalMap, setLocalMap)
            if (composer.m() || composer.g() != logoKeyHash) {
                d0_2.c(logoKeyHash, composer, logoKeyHash, setKeyHash)
            }
            w3_2.a(composer, logoMaterialized, setModifier)
            val centerAlignment = z2.b_2.a_2.o
            w0_2.a(
                b4.d_2.a(
                    R.drawable.sf_logo,
                    composer,
                    0
                ),
                e0.u_2.q(
                    R.string.sf_logo_content_des,
                    composer
                ),
                HorizontalAlignElement(
                    centerAlignment
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                8,
                120
            )
            // This uses the same centerAlignment as the logo image above.
            val agentAlign = HorizontalAlignElement(
                centerAlignment
            )
            // A null currentAgent renders an empty name rather than skipping the text.
            jc_2.b(
                this.uiState.currentAgent?.name ?: "",
                agentAlign,
                b4.b_2.a(R.color.text, composer),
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
                null,
                composer,
                0, 0, 131064)
            // The first call closes the logo column and the second closes the row.
            composer.I()
            composer.I()
        } else {
            composer.y()
        }
    }
}
