/*
 * Draws the dashboard's checklist block: a "Checklist" title, a "7 days" subtitle and a 16dp gap,
 * then one DefaultCard whose body is OpportunityCardsContent. The class only forwards the
 * callbacks and uiState it was built with, and each callback fires from the matching row inside
 * the card.
 */
package app.dashboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.barchart.ui.AppComponents.DefaultCard
import app.office.theme.AppColors

import dashboard.DashboardViewModel.DashboardUiState

class ChecklistSection(
    private val onOpportunitiesClick: () -> Unit,
    private val uiState: DashboardUiState,
    private val onCasesClick: () -> Unit,
    private val onTasksClick: () -> Unit,
    private val onCreateQuoteClick: () -> Unit
) {
    @Composable
    fun Content() {
        Text(
            "Checklist",
            color = AppColors.primaryTextColor(MaterialTheme.colorScheme),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Text("7 days", color = AppColors.secondaryTextColor(MaterialTheme.colorScheme), fontSize = 14.sp)
        // spacing is used for the gap below the headers and for the card's side padding.
        // Changing it moves both.
        val spacing = 16.dp
        Spacer(Modifier.height(spacing))
        // Argument order follows OpportunityCardsContent's constructor, with uiState second
        // between the callbacks. Swapping two of the () -> Unit callbacks still compiles but wires
        // rows to the wrong actions.
        val cardContent = OpportunityCardsContent(onOpportunitiesClick, uiState, onCasesClick, onTasksClick, onCreateQuoteClick)
        DefaultCard(contentPadding = PaddingValues(horizontal = spacing)) {
            cardContent.Content()
        }
        // The trailing 8dp gap ends the checklist item.
        Spacer(Modifier.padding(8.dp))
    }
}
