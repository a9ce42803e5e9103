package app.navigation

import app.claims.ClaimType
import app.policy.AutoPolicyViewModel

/**
 * Builds the auto claims route from the view model's fields at click time.
 */
class NavigateToUrlAction(private val navController: h7.k_2, private val state: AutoPolicyViewModel) : Function0<Unit> {
  override fun invoke() {
    h7.k_2.o(navController, PolicyClaimsRoute.buildRoute(ClaimType.AUTO, state.excludedDrivers, state.isSendingEmail, state.usage), null, 6)
  }
}
