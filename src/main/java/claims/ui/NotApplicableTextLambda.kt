/*
 * Sends the state's nameInsured to onValueChanged, falling back to the text "Not applicable" when
 * nameInsured is null.
 */
package claims.ui

import app.claims.viewmodel.ClaimsDashboardViewModel

private class NotApplicableTextLambda(
    private val onValueChanged: Function1<String, Unit>,
    private val state: ClaimsDashboardViewModel.ClaimsDashboardUiState
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        onValueChanged.invoke(state.nameInsured ?: "Not applicable")
    }
}
