package app.customerfound

import app.analytics.ScreenViewTracker
import app.quote.SelectProductUiState

/**
 * Holds the captured arguments so every invoke repeats the same QuoteContinueBar call.
 */
class ConfirmDialogContent(val changed: Int, val navigator: ScreenViewTracker, val state: SelectProductUiState, val onCancel: Function0<Unit>, val onDismiss: Function0<Unit>, val onConfirm: Function2<Boolean, Boolean, Unit>) : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        // The mask argument comes before p1 here, unlike SelectableOptionList. p2 is ignored.
        QuoteContinueBar(com.google.gson.internal.c_2.o(changed or 1), p1, navigator, state, onCancel, onDismiss, onConfirm)
    }
}
