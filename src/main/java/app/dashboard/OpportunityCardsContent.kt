package app.dashboard

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.d_2

import app.office.theme.AppColors

import com.quarebex.elbevex.R

import j2.h5_2

import m2.j

import r1.t_2

import dashboard.DashboardViewModel.DashboardUiState

class OpportunityCardsContent(
    private val onOpportunitiesClick: () -> Unit,
    private val uiState: DashboardUiState,
    private val onCasesClick: () -> Unit,
    private val onTasksClick: () -> Unit,
    private val onCreateQuoteClick: () -> Unit
) : Function3<t_2, j, Int, Unit> {
    override fun invoke(
        cardScope: t_2,
        composer: j,
        changed: Int
    ) {
        if ((changed and 81) != 16 || !composer.u()) {
            // The first three rows share uiState.checklistCounts and uiState.isLoading and differ
            // by icon, singular/plural label and callback.
            ChecklistItemRow(
                onOpportunitiesClick,
                R.drawable.opportunities,
                uiState.checklistCounts,
                "Opportunity",
                "Opportunities",
                uiState.isLoading,
                composer,
                28160,
                0
            )
            // Dividers go between rows only, so there are three dividers for four rows and none
            // after the last.
            h5_2.a(g_2.d(f_2.h(d_2.a_2.b, 8f, 0.0f, 2), 1.0f), 0.0f, AppColors.dividerColor, composer, 6, 2)
            ChecklistItemRow(
                onCasesClick,
                R.drawable.cases,
                uiState.checklistCounts,
                "Case",
                "Cases",
                uiState.isLoading,
                composer,
                28160,
                0
            )
            h5_2.a(g_2.d(f_2.h(d_2.a_2.b, 8f, 0.0f, 2), 1.0f), 0.0f, AppColors.dividerColor, composer, 6, 2)
            ChecklistItemRow(
                onTasksClick,
                R.drawable.tasks,
                uiState.checklistCounts,
                "Task",
                "Tasks",
                uiState.isLoading,
                composer,
                28160,
                0
            )
            h5_2.a(g_2.d(f_2.h(d_2.a_2.b, 8f, 0.0f, 2), 1.0f), 0.0f, AppColors.dividerColor, composer, 6, 2)
            // The create-quote row passes null counts and false for loading regardless of uiState.
            // One string resource fills both the singular and plural labels.
            ChecklistItemRow(
                onCreateQuoteClick,
                R.drawable.ic_plus,
                null,
                e0.u_2.q(R.string.create_account_quote_card_title, composer),
                e0.u_2.q(R.string.create_account_quote_card_title, composer), false, composer, 196992, 0)
        } else {
            composer.y()
        }
    }
}
