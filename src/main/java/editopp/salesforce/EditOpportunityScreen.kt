package editopp.salesforce

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.PrimaryButton
import app.viewmodel.EditOpportunityViewModel.EditOppUIState
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.AgentSelector

/**
 * The edit-opportunity form, written from its one caller: the stage and the statuses the
 * opportunity's state allows, the agent it is assigned to, and Save. A saved edit goes back.
 */
@Composable
fun EditOpportunityScreen(
    uiState: EditOppUIState,
    analytics: ScreenViewTracker,
    editOpp: () -> Unit,
    popBack: () -> Unit,
) {
    BackHandler(onBack = popBack)
    LaunchedEffect(uiState.editSuccess) { if (uiState.editSuccess) popBack() }
    // A status lists the states it holds in; one that lists none holds in every state.
    val statuses = uiState.mapOfStatus.filter { it.value.isEmpty() || uiState.postalState.value in it.value }.keys.toList()
    Scaffold(
        topBar = { AppComponents.TopBar(title = "Edit Opportunity", onBack = popBack) },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
    ) { padding ->
        // Scrolls, so that Save stays reachable below the agents on a short screen.
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
            AppComponents.DropdownField(labelText = "Stage", term = uiState.stage, list = uiState.listOfStages)
            AppComponents.DropdownField(labelText = "Status", term = uiState.status, list = statuses)
            // Index 0 is the office itself: the opportunity keeps its assignee.
            AgentSelector.renderer.renderLazyRow(uiState.listOfAgents, index = uiState.selectedAgent.value) {
                uiState.selectedAgent.value = it
            }
            PrimaryButton(Modifier.fillMaxWidth(), "Save", enabled = !uiState.editing) { editOpp() }
        }
    }
}
