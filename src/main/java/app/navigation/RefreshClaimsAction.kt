/*
 * Callback that calls resetState on the given claims view model.
 */
package app.navigation

import app.claims.viewmodel.PolicyClaimsViewModel

class RefreshClaimsAction(private val viewModel: PolicyClaimsViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.resetState()
  }
}
