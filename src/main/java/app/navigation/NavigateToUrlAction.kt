/*
 * Navigates to the policy claims route for AUTO, using the view model's client ID,
 * protected-person flag and policy number.
 */
package app.navigation

import androidx.navigation.NavController
import app.claims.ClaimType
import app.policy.AutoPolicyViewModel

class NavigateToUrlAction(private val navController: NavController, private val state: AutoPolicyViewModel) : Function0<Unit> {
  override fun invoke() {
    navController.navigate(PolicyClaimsRoute.buildRoute(ClaimType.AUTO, state.clientId, state.isProtectedPerson, state.policyNumber))
  }
}
