/*
 * Lays out one LineOfBusinessRow per stage item, each followed by a SpacerHeight24 gap, all below
 * a leading SpacerHeight24.
 */
package app.reports2

import androidx.compose.runtime.Composable
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.reports.ByAssignedReportViewModel

class DefaultCardStagesContent(
    private val stages: List<ByAssignedReportViewModel.ByAssignedLobItem>?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpacerHeight24()
        // With no stages, a single SpacerHeight32 takes the place of the rows so the card keeps
        // some height.
        if (stages == null) {
            SpacerHeight32()
        } else {
            stages.forEach { item ->
                LineOfBusinessRow(item)
                SpacerHeight24()
            }
        }
    }
}
