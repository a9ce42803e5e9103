package app.barchart.ui

import androidx.compose.runtime.Composable

/**
 * Pairs a composable icon with the handler run when it is clicked.
 */
data class TopBarAction(
    val actionImage: @Composable () -> Unit,
    val actionOnClick: () -> Unit,
)
