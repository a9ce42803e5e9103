/*
 * Renders an account section's rows as labeled lines, or a not-applicable message from resources
 * when the section has none, and always ends with a 6 dp spacer. Tapping a row that has an id
 * records a tracker action through TrackTaskTapAndSelectAction and passes that id to
 * onItemSelected.
 */
package app.account.overview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.viewmodel.PolicyOverview.AccountUiState
import com.quarebex.elbevex.R
import app.barchart.ui.SpacerHeight24

@Composable
fun PolicyItemsContent(
    section: AccountUiState,
    tracker: ScreenViewTracker,
    onItemSelected: (String?) -> Unit
) {
    Column {
        if (section.dataList.isEmpty()) {
            Text(
                text = stringResource(R.string.not_applicable),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(R.color.text)
            )
        } else {
            // A row with a null id gets a null action instead of a tracking handler, and a 24 dp
            // gap follows every row, the last one included.
            section.dataList.forEach { row ->
                AccountOverviewScreen.showLabeledRow(
                    label = row.label,
                    value = row.value,
                    badge = row.badge,
                    action = row.id?.let { TrackTaskTapAndSelectAction(tracker, onItemSelected, row) }
                )
                SpacerHeight24()
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
    }
}
