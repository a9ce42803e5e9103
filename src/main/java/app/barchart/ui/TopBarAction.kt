package app.barchart.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Pairs a composable icon with the handler run when it is clicked.
 */
data class TopBarAction(
    val icon: @Composable () -> Unit,
    val onClick: () -> Unit,
)

/** The icon of a top bar action. */
@Composable
fun ActionIcon(action: TopBarAction) {
    action.icon()
}

/** The back arrow of a top bar's navigation slot. */
@Composable
fun BackIcon() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
}
