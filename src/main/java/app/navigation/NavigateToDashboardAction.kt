package app.navigation

class NavigateToDashboardAction(private val navController: h7.k_2) : Function0<Unit> {
  override fun invoke() {
    // Uses NavigateToWelcomeBuilder, so welcomeScreen is popped inclusively on the way to
    // Dashboard.
    navController.n("Dashboard", NavigateToWelcomeBuilder)
  }
}
