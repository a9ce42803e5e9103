package app.barchart.ui

import androidx.compose.runtime.Composable

/**
 * A piece of content together with what a click on it does.
 */
class ClickableContent(
    val onClick: () -> Unit,
    val content: @Composable () -> Unit,
)
