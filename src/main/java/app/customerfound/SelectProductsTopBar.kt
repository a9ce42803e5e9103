package app.customerfound

import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.barchart.ui.TopBarAction

/**
 * onDismiss is passed as the start action, and onConfirm runs from the close-icon menu item. The
 * title text style is passed as null.
 */
class SelectProductsTopBar(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) {
    @Composable
    operator fun invoke() {
        AppComponents.TopBar(
            title = "Select Products",
            startActionContent = onDismiss,
            startActionContentDescription = null,
            menuItems = listOf(
                TopBarAction(
                    icon = CancelDialogComposables.closeIconContent,
                    onClick = onConfirm
                )
            ),
            titleTextStyle = null
        )
    }
}
