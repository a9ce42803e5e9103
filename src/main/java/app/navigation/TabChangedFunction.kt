/*
 * On a tab change, stores the index, records the tab action and sets yearToDate; bars and team
 * members refresh only when the view model has a payload.
 */
package app.navigation

import app.reports.ByStageReportViewModel
import kotlinx.coroutines.flow.update

class TabChangedFunction(private val receiver: ByStageReportViewModel) : Function1<Int, Unit> {
  override fun invoke(it: Int) {
    // The selected tab is swapped in atomically
    receiver.uiState_.update { state -> state.copy(currentTabIndex = it) }
    val yearToDate: Boolean
    // Index 0 clears yearToDate; any other index, even a negative one, sets it.
    if (it == 0) {
      receiver.reportRepository.trackAction(1282, 9113, null)
      yearToDate = false
    } else {
      receiver.reportRepository.trackAction(1282, 9114, null)
      yearToDate = true
    }
    receiver.yearToDate = yearToDate
    if (receiver.hasPayload()) {
      receiver.updateStageCountBars()
      receiver.updateTeamMembers()
    }
  }
}
