/*
 * Shows a Fire Estimates top bar, passing onBack as its second argument.
 */
package app.estimate

import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents

@Composable
fun FireEstimatesSection(onBack: () -> Unit) {
    AppComponents.TopBar(
        "Fire Estimates",
        onBack
    )
}
