package app.valmevan

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.barchart.ui.AppComponents.TopBar
import com.quarebex.elbevex.R

/**
 * Header/title composable for the IYN detail screen.
 * Displays the screen title with a back navigation button.
 */
internal class IYNTitleComposable(
    private val onBack: () -> Unit
) {
    @Composable
    fun Content() {
        // The title always comes from the fixed resource, never from the card. Back goes straight
        // to the caller's onBack.
        TopBar(
            title = stringResource(R.string.iyn_title),
            onBack = onBack,
        )
    }
}
