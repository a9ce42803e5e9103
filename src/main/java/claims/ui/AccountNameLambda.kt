/*
 * Reads clientId from the view model when invoked, not when built, and passes it with the label
 * "Account" to onAccountSelected.
 */
package claims.ui

import app.claims.viewmodel.ClaimsDashboardViewModel

internal class AccountNameLambda(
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
