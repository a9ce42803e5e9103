/*
 * Composable that shows the auto policy's excluded drivers, usage and annual mileage as three
 * fixed titled-text rows in a column, in that order.
 */
package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.policy.AutoPolicyViewModel.AutoPolicyUIState

@Composable
fun DriverDetailsContent(state: AutoPolicyUIState) {
    Column {
        AppComponents.titledText("Excluded Drivers", state.excludedDrivers)
        AppComponents.titledText("Usage", state.usage)
        AppComponents.titledText("Annual Mileage", state.annualMileage)
    }
}
