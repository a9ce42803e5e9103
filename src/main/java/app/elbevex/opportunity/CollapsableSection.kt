/*
 * Holds one collapsible section's data: title, rows, optional tasks and navigation texts,
 * callbacks that default to shared no-op objects, and flags for collapse and visibility.
 */
package app.elbevex.opportunity

import app.model.TitledText
import app.salesforce.ui.TaskItem

/**
 * analyticConstant defaults to -1, and ToggleExpandedAction reports it whenever the section is
 * expanded.
 */
data class CollapsableSection(
    val title: String,
    val navigationText1: String? = null,
    val navigationText2: String? = null,
    val rows: List<TitledText>,
    val taskListItem: List<TaskItem>? = null,
    val navigateToPage: (Int) -> Unit = NoOpIntAction,
    val isCollapse: Boolean = false,
    val isVisible: Boolean = true,
    val section: String? = null,
    val totalAttachedQuotes: Int? = null,
    val onTaskClicked: (String) -> Unit = NoOpStringAction,
    val analyticConstant: Int = -1
)
