/*
 * Zero-argument callback that reports the view model's clientId with the fixed label "Account" to
 * onAccountSelected each time it runs.
 */
package claims.ui

import app.claims.viewmodel.ClaimsDashboardViewModel

internal class AccountCallbackLambda(
    private val onAccountSelected: Function2<String, String, Unit>,
    private val viewModel: ClaimsDashboardViewModel
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        onAccountSelected.invoke(
            viewModel.clientId,
            "Account"
        )
    }
}
