/*
 * Builds the apps-submitted report list as four lazy items in a fixed order: reporting updates,
 * apps by LOB, team members, and the share feedback card. The constructor holds everything these
 * items need. The expanded flag goes to the team member section. The view model, tracker, prefs,
 * scope and list state go to the feedback card, which uses the scope and list state to scroll the
 * list.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.analytics.ScreenViewTracker
import app.reports.AppSubmittedViewModel
import app.reports.AppSubmittedViewModel.AppsReportUiState
import com.quarebex.elbevex.data.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope

class ReportScreenLazyColumnContent(
    private val tab: AppsReportUiState,
    private val expanded: MutableState<Boolean>,
    private val reportState: AppSubmittedViewModel,
    private val feedbackViewModel: ScreenViewTracker,
    private val prefs: SharedPrefHelper,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { ReportingUpdatesItem(tab) }
        lazyListScope.item { AppsSubmittedByLobItem(tab) }
        lazyListScope.item { TeamMemberItemContent(tab, expanded)(this) }
        lazyListScope.item { ShareFeedbackItemContent(reportState, feedbackViewModel, prefs, scope, listState)() }
    }
}
