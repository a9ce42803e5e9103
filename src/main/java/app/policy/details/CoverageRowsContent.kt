/*
 * Composable that stacks one titled-text row in a column for each entry of the auto policy state's
 * discount list.
 */
package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.policy.AutoPolicyViewModel.AutoPolicyUIState

@Composable
fun CoverageRowsContent(state: AutoPolicyUIState) {
    Column {
        // An empty list gives an empty column, with no placeholder text.
        state.discount.forEach { row ->
            AppComponents.titledText(row.title, row.subtitle)
        }
    }
}
