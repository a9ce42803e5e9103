package app.elbevex.opportunity

import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents

/**
 * Represents the composable section for associated tasks.
 *
 * @property onClick The action to be performed when a header is clicked.
 */
class AssociatedTasksSection(val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        // The header title is fixed; a header click runs onClick.
        AppComponents.SectionHeader(
            title = "Associated Tasks",
            onHeaderClick = onClick
        )
    }
}
