package app.barchart.ui

import androidx.compose.runtime.Composable

/**
 * One entry of a section list: the composable that draws the section.
 */
class CollapsableSection(
    val section: @Composable () -> Unit,
)
