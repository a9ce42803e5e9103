package app.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.office.theme.AppColors

import dashboard.DashboardViewModel.DashboardUiState

class HighlightsSection(
    private val uiState: DashboardUiState,
    private val openZenvaRia: () -> Unit,
    private val openClaims: () -> Unit
) {
    @Composable
    fun Content() {
        val textColor = AppColors.primaryTextColor(MaterialTheme.colorScheme)
        Text("Highlights", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        val numberOfZenvaRia = uiState.numberOfZenvaRia
        // A null count also shows the card and passes null through. Only an exact zero shows
        // the all-assigned card.
        if (numberOfZenvaRia == null || numberOfZenvaRia != 0) {
            ZenvaRiaCard(uiState.numberOfZenvaRia, uiState.formatOldestProspectAge(), openZenvaRia)
        } else {
            NoZenvaRiaCard()
        }
        // The same 24dp gap is used after the highlights block and after the claims card.
        Spacer(Modifier.height(24.dp))
        Text("Claims", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Text("Last 60 days", color = textColor, fontSize = 16.sp)
        // openClaims reaches only the claims card, openZenvaRia only the prospects card.
        ClaimsSummaryCard(
            uiState.numOfTotalClaims,
            uiState.numOfHighPriorityClaims,
            uiState.numOfNewClaims,
            uiState.numOfOpenClaims,
            openClaims
        )
        Spacer(Modifier.height(24.dp))
    }
}
