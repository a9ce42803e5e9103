/*
 * Lists an account section's rows as labeled lines, tracking taps through
 * TrackPolicyTapAndSelectAction and falling back to a literal info text.
 */
package app.account.overview

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.analytics.ScreenViewTracker
import app.viewmodel.PolicyOverview.AccountUiState
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight24

@Composable
fun PolicyListContent(
    section: AccountUiState,
    tracker: ScreenViewTracker,
    onItemSelected: (String?) -> Unit
) {
    Column {
        // An empty list shows the placeholder text.
        section.dataList.takeIf { it.isNotEmpty() }?.forEach { row ->
            AccountOverviewScreen.showLabeledRow(
                label = row.label,
                value = row.value,
                badge = row.badge,
                action = row.id?.let { TrackPolicyTapAndSelectAction(tracker, onItemSelected, row) }
            )
            // forEach returns Unit, so the elvis branch runs only when takeIf yields null for an
            // empty list; two rows give two rows, each followed by a spacer.
            SpacerHeight24()
        } ?: AppComponents.InfoText("Not applicable", " ")
    }
}
