/*
 * Stores the confirm dialog's tracker, UI state and three callbacks so that invoke can render
 * QuoteContinueBar with them.
 */
package app.customerfound

import androidx.compose.runtime.Composable
import app.analytics.ScreenViewTracker
import app.quote.SelectProductsViewModel.SelectProductUiState

class ConfirmDialogContent(val navigator: ScreenViewTracker, val state: SelectProductUiState, val onCancel: Function0<Unit>, val onDismiss: Function0<Unit>, val onConfirm: Function2<Boolean, Boolean, Unit>) {
    @Composable
    operator fun invoke() {
        // Arguments go in a different order from the constructor's, so match them by type and
        // position when editing.
        QuoteContinueBar(state, onConfirm, navigator, onCancel, onDismiss)
    }
}
