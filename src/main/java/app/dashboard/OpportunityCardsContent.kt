/*
 * Lays out four tappable rows inside the checklist card: opportunities, cases, tasks and a
 * create-quote row, separated by inset dividers. Each row is a DashboardRecordCard given a
 * callback, an icon, optional totals, singular and plural labels and a loading flag.
 */
package app.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.office.theme.AppColors

import com.quarebex.elbevex.R

import dashboard.DashboardViewModel.DashboardUiState

class OpportunityCardsContent(
    private val onOpportunitiesClick: () -> Unit,
    private val uiState: DashboardUiState,
    private val onCasesClick: () -> Unit,
    private val onTasksClick: () -> Unit,
    private val onCreateQuoteClick: () -> Unit
) {
    @Composable
    fun Content() {
        // The first three rows share uiState.salesForceTotals and uiState.isLoading and differ
        // by icon, singular/plural label and callback.
        DashboardRecordCard(onOpportunitiesClick, R.drawable.opportunities, uiState.salesForceTotals, "Opportunity", "Opportunities", uiState.isLoading)
        RowDivider()
        DashboardRecordCard(onCasesClick, R.drawable.cases, uiState.salesForceTotals, "Case", "Cases", uiState.isLoading)
        RowDivider()
        DashboardRecordCard(onTasksClick, R.drawable.tasks, uiState.salesForceTotals, "Task", "Tasks", uiState.isLoading)
        RowDivider()
        val createTitle = stringResource(R.string.create_account_quote_card_title)
        // The create row gets null totals and a fixed false loading flag, so it never depends on
        // uiState. It uses the same localized title for both label forms.
        DashboardRecordCard(onCreateQuoteClick, R.drawable.ic_plus, null, createTitle, createTitle, false)
    }

    /**
     * Padding comes before fillMaxWidth, so the line spans the card width minus 16dp.
     */
    @Composable
    private fun RowDivider() =
        HorizontalDivider(Modifier.padding(horizontal = 8.dp).fillMaxWidth(), color = AppColors.dividerColor)
}
