/*
 * Navigates to the Dashboard route, popping destinations up to and including welcomeScreen.
 */
package app.navigation

import androidx.navigation.NavController

class NavigateToDashboardAction(private val navController: NavController) : Function0<Unit> {
  override fun invoke() {
    navController.navigate("Dashboard", NavigateToWelcomeBuilder)
  }
}
