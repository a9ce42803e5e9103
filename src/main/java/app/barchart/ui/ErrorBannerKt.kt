package app.barchart.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Banner to be shown in error state which allows dismissal via a close button.
 * It is visible while [stateOfErrorString] holds a non-empty message.
 */
@Composable
fun showErrorBanner(
    modifier: Modifier = Modifier,
    stateOfErrorString: MutableState<String?>,
    dismissAction: () -> Unit
) {
    // Read here because LocalContext.current is only available during composition; it is passed
    // into the content.
    val tempContext = LocalContext.current
    // Hidden for both null and empty text, so setting either one animates the banner out.
    AnimatedVisibility(visible = stateOfErrorString.value.isNullOrEmpty().not()) {
        ElevatedCard(
            modifier = modifier,
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 10.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            )
        ) {
            // dismissAction serves as the close, retry and clear callback inside the content.
            ErrorBannerContent(stateOfErrorString, dismissAction, tempContext)(this)
        }
    }
}
