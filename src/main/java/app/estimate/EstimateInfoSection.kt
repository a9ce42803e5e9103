/*
 * Shows an Estimate Information top bar, passing onAction as its second argument.
 */
package app.estimate

import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents

@Composable
fun EstimateInfoSection(onAction: () -> Unit) {

    AppComponents.TopBar(
        "Estimate Information",
        onAction)

}
