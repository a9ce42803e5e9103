/*
 * Passes a client ID to the selection callback only when the view model finds a customer for it;
 * otherwise it does nothing.
 */
package app.customerselect

import app.viewmodel.SearchViewModel

class ClientIdCheckListener(
  private val `$viewModel`: SearchViewModel,
  private val `$onClientSelected`: (String) -> Unit
) : (String) -> Unit {
  override fun invoke(clientId: String) {
        val viewModel = `$viewModel`
        if (viewModel.findCustomer(clientId) != null) {
            `$onClientSelected`(clientId)
        }
    }
}
