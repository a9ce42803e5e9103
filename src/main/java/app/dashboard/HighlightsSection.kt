package app.dashboard

import androidx.activity.e0_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.d_2

import app.office.theme.AppColors

import j2.jc_2
import j2.m1_2
import j2.n1_2

import m2.j

import s1.c_2

import dashboard.DashboardViewModel.DashboardUiState

class HighlightsSection(
    private val uiState: DashboardUiState,
    private val onRetry: () -> Unit,
    private val onAction: () -> Unit
) : Function3<c_2, j, Int, Unit> {
    override fun invoke(
        scope: c_2,
        composer: j,
        changed: Int
    ) {
        if ((changed and 81) != 16 || !composer.u()) {
            val titleWeight = k4.o_2.k
            val localColorScheme = n1_2.a_5
            jc_2.b(
                "Highlights",
                null,
                AppColors.primaryTextColor(composer.c(localColorScheme) as m1_2, composer),
                com.google.gson.internal.e_2.i(16),
                null,
                titleWeight,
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
                199686, 0, 131026)
            val numberOfZenvaRia = uiState.numberOfZenvaRia
            // A null count also shows the card and passes null through. Only an exact zero shows
            // AliasSubmitScreen.
            if (numberOfZenvaRia == null || numberOfZenvaRia != 0) {
                // Each branch uses its own composer.L key and closes it with composer.C, so the
                // two layouts stay distinct.
                composer.L(-2120891196)
                val oldestProspectAge = uiState.formatOldestProspectAge()
                ZenvaRiaCard(
                    uiState.numberOfZenvaRia,
                    oldestProspectAge,
                    onRetry,
                    composer,
                    0
                )
                composer.C()
            } else {
                composer.L(-2120960853)
                AliasSubmitScreen(
                    composer,
                    0
                )
                composer.C()
            }
            // The same 24f gap is used after the highlights block and after the claims card.
            val sectionSpacing = 24f
            e0_2.c(g_2.f(d_2.a_2.b, sectionSpacing), composer)
            jc_2.b(
                "Claims",
                null,
                AppColors.primaryTextColor(composer.c(localColorScheme) as m1_2, composer),
                com.google.gson.internal.e_2.i(16),
                null,
                titleWeight,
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
                199686, 0, 131026)
            jc_2.b(
                "Last 60 days",
                null,
                AppColors.primaryTextColor(composer.c(localColorScheme) as m1_2, composer),
                com.google.gson.internal.e_2.i(16),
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
                3078, 0, 131058)
            // onAction reaches only the claims card. onRetry reaches only ZenvaRiaCard.
            ClaimsSummaryCard(
                uiState.numOfTotalClaims,
                uiState.numOfHighPriorityClaims,
                uiState.numOfNewClaims,
                uiState.numOfOpenClaims,
                onAction,
                composer,
                0
            )
            e0_2.c(g_2.f(d_2.a_2.b, sectionSpacing), composer)
        } else {
            composer.y()
        }
    }
}
