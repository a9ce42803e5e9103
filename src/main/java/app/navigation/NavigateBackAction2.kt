package app.navigation

/**
 * Back callback for AutoPolicyScreen, so the screen receives only a function.
 */
class NavigateBackAction2(private val navController: h7.k_2) : Function0<Unit> {
  override fun invoke() {
    navController.q()
  }
}
