package app.navigation

import app.reports.ByStageReportViewModel
import app.reports.ByStageReportViewModel.ByStageReportUiState

class TabChangedFunction(private val receiver: ByStageReportViewModel) : Function1<Int, Unit> {
  override fun invoke(it: Int) {
    val uiState = receiver.uiState
    // Retries until the selected tab is swapped in atomically
    var value: Any?
    do {
      value = uiState.getValue()
    } while (!uiState.b(value, (value as ByStageReportUiState).copy(selectedTab = it)))
    // Tab 0 is the default view. Any other index is treated as year to date and tracked with a
    // different action id.
    val yearToDate: Boolean
    if (it == 0) {
      receiver.reportRepository.trackAction(1282, 9113, null)
      yearToDate = false
    } else {
      receiver.reportRepository.trackAction(1282, 9114, null)
      yearToDate = true
    }
    receiver.yearToDate = yearToDate
    // Bars and team members are rebuilt only once report data exists. The flag is stored either
    // way.
    if (receiver.reportData != null) {
      receiver.updateStageCountBars()
      receiver.updateTeamMembers()
    }
  }
}
