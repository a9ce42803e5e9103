/*
 * Shows a top bar titled "Select Products" whose navigation icon and single action each fire their
 * own callback.
 */
package app.customerfound

import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.barchart.ui.TopBarAction

@Composable
fun SelectProductsButtonContent(
    onSelectProducts: () -> Unit,
    onSelectProductsAction: () -> Unit,
) {
    // The action entry uses closeIconContent as its icon and calls onSelectProductsAction.
    AppComponents.ActionTopBar(
        title = "Select Products",
        onNavigationIconClick = onSelectProducts,
        actions = listOf(
            TopBarAction(
                closeIconContent,
                onClick = onSelectProductsAction,
            )
        )
    )
}
