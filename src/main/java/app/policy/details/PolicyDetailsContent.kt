/*
 * Composable that shows six fixed labelled fields from the auto policy state in a column. The
 * fields are insured names, number, type, effective date, status and total premium, in that order.
 */
package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.policy.AutoPolicyViewModel.AutoPolicyUIState

@Composable
fun PolicyDetailsContent(state: AutoPolicyUIState) {
    Column {
        AppComponents.titledText("Named Insured(s)", state.namedInsured)
        AppComponents.titledText("Policy Number", state.policyNumber)
        AppComponents.titledText("Policy Type", state.policyType)
        AppComponents.titledText("Effective Date", state.effectiveDate)
        AppComponents.titledText("Policy Status", state.status)
        AppComponents.titledText("Total Premium", state.totalPremium)
    }
}
