/*
 * Wraps NonQuoteContinueBar so the shared selection state and the tracker are bound once and the
 * screen can later be composed with no arguments. onConfirm becomes the continue handler and
 * receives both expansion flags, while onBack and onDismiss map to back press and cancel.
 */
package app.customerfound

import androidx.compose.runtime.Composable
import app.analytics.ScreenViewTracker
import app.quote.SelectProductsViewModel.SelectProductUiState

class SelectOpportunitiesScreen(
    private val presenter: ScreenViewTracker,
    private val selection: SelectProductUiState,
    private val onBack: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: (productExpanded: Boolean, marketingExpanded: Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        NonQuoteContinueBar(
            uiState = selection,
            analyticsHelper = presenter,
            onContinueClicked = onConfirm,
            onBackPressed = onBack,
            onCancel = onDismiss
        )
    }
}
