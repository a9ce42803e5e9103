package app.attachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses
import valbeza.MessageThreadViewModel

/** The conversation bar's actions: the templates button and, when showBackButton, a dismiss icon. */
@Composable
fun RowScope.ConnectTopAppBarContent(
    templatesByCategory: Map<String, List<ValbeZaInnerClasses.Template>>,
    uiState: MessageThreadViewModel.MessageThreadState,
    showBackButton: Boolean,
    onBack: (() -> Unit)?,
    onNavigateUp: () -> Unit,
    analytics: ScreenViewTracker,
    searchQueryState: MutableState<String>,
) {
    // Selections are tracked as screens and written to searchQueryState.
    TemplatesButton(templatesByCategory, uiState.isMessagingEnabled.value, ReportSelectedValue(analytics, searchQueryState))
    if (showBackButton) {
        // onBack takes priority when set, otherwise onNavigateUp is used.
        IconButton(onBack ?: onNavigateUp, content = AppBarComposables.dismissIcon)
    }
}
