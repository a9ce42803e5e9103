/*
 * Builds a top bar titled Select Products with one trailing action drawn from closeIconContent.
 * Binding the callbacks in the constructor lets the bar be composed with no arguments, and the
 * action list is rebuilt on each recomposition.
 */
package app.customerfound

import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.barchart.ui.TopBarAction

/**
 * onDismiss is the back action, and onConfirm runs from the close-icon action.
 */
class SelectProductsTopBar(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) {
    @Composable
    operator fun invoke() {
        AppComponents.TopBar(
            title = "Select Products",
            onBack = onDismiss,
            actions = listOf(
                TopBarAction(
                    icon = closeIconContent,
                    onClick = onConfirm
                )
            )
        )
    }
}
