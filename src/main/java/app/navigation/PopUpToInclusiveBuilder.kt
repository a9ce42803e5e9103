package app.navigation

/**
 * Shared singleton, so every pop-up-to call gets the same inclusive setting.
 */
object PopUpToInclusiveBuilder : Function1<h7.y0_2, Unit> {
  override fun invoke(popUpTo: h7.y0_2) {
    // Also pops the target destination itself
    popUpTo.a = true
  }
}
