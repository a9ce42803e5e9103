package app.navigation

object NavigateToWelcomeBuilder : Function1<h7.r0_2, Unit> {
  override fun invoke(options: h7.r0_2) {
    // Targets welcomeScreen with the inclusive builder, so that entry is removed too.
    options.a("welcomeScreen", PopUpToInclusiveBuilder)
  }
}
