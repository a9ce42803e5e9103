package app.dashboard

import androidx.activity.e0_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.d_2

import app.office.components.Cards
import app.office.theme.AppColors

import j2.jc_2
import j2.m1_2
import j2.n1_2

import m2.j

import s1.c_2

import dashboard.DashboardViewModel.DashboardUiState

class ChecklistSection(
    private val onOpportunitiesClick: () -> Unit,
    private val uiState: DashboardUiState,
    private val onCasesClick: () -> Unit,
    private val onTasksClick: () -> Unit,
    private val onCreateQuoteClick: () -> Unit
) : Function3<c_2, j, Int, Unit> {
    override fun invoke(
        scope: c_2,
        composer: j,
        changed: Int
    ) {
        if ((changed and 81) != 16 || !composer.u()) {
            val localColorScheme = n1_2.a_5
            jc_2.b(
                "Checklist",
                null,
                AppColors.primaryTextColor(composer.c(localColorScheme) as m1_2, composer),
                com.google.gson.internal.e_2.i(16),
                null,
                k4.o_2.k,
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
                "7 days", null, AppColors.secondaryTextColor(composer.c(localColorScheme) as m1_2, composer), com.google.gson.internal.e_2.i(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
            )
            // spacing is used for the gap below the headers and is also passed to f_2.a for the
            // card. Changing it moves both.
            val spacing = 16f
            e0_2.c(g_2.f(d_2.a_2.b, spacing), composer)
            // The card body is OpportunityCardsContent, receiving the same uiState and four
            // callbacks unchanged.
            Cards.DefaultCard(null,
                null,
                f_2.a(spacing, 0.0f, 2),
                0L,
                false,
                null,
                null,
                null,
                null,
                u2.b_2.c(-326872074, OpportunityCardsContent(onOpportunitiesClick, uiState, onCasesClick, onTasksClick, onCreateQuoteClick), composer),
                composer,
                805306752,
                507)
            // The trailing 8f gap ends the checklist item.
            e0_2.c(f_2.f(d_2.a_2.b, 8f), composer)
        } else {
            composer.y()
        }
    }
}
