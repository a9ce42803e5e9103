package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics.ScreenViewTracker
import app.reports.ByAssignedReportViewModel
import app.reports.SentEmailLogAction
import app.reports2.QuoteReportScreen
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.utils.MemberListBuilder
import kotlinx.coroutines.flow.update

/**
 * Renders the by-assigned report screen with the view model of the current back stack entry.
 */
internal class ComposeNavDestinationScreen(private val navController: NavController, private val tracker: ScreenViewTracker, private val prefHelper: SharedPrefHelper) {

  @Composable
  operator fun invoke() {
    val viewModel: ByAssignedReportViewModel = hiltViewModel()
    // The view model's initial state is shown until the flow first emits.
    val stateValue by viewModel.uiState.collectAsState()
    QuoteReportScreen(stateValue, tracker, prefHelper, TabChangedReference(viewModel), ShareFeedbackHandler(viewModel), NavigateBackAction2(navController))
  }
}

/** A tab of the by-assigned report: 0 shows this month, any other year to date. */
internal class TabChangedReference(private val viewModel: ByAssignedReportViewModel) : (Int) -> Unit {
  override fun invoke(tab: Int) {
    viewModel.uiState.update { it.copy(selectedTab = tab) }
    viewModel.teamMemberSource.trackAction(1281, if (tab == 0) 9113 else 9114, null)
    if (!viewModel.isStagePayloadInitialized()) return
    val isMTD = tab == 0
    viewModel.updateSummary(viewModel.stagePayloadTO, isMTD)
    viewModel.updateLobItems(viewModel.stagePayloadTO, isMTD)
    viewModel.teamMembersPayload?.let { members ->
      viewModel.uiState.update {
        it.copy(listOfTeamMembers = MemberListBuilder.buildItems(viewModel.stagePayloadTO.closedWonByATM, isMTD, members))
      }
    }
  }
}

/** Sends the by-assigned report's feedback text by e-mail. */
internal class ShareFeedbackHandler(private val viewModel: ByAssignedReportViewModel) : (String) -> Unit {
  override fun invoke(feedback: String) {
    viewModel.analyticsService.sendFeedbackEmail("report.feedback@mail.example", "report.feedback@mail.example", "By Assigned Report Feedback MMO Version: 4.1.6", feedback, SentEmailLogAction)
  }
}
