/*
 * Navigation options that pop the back stack up to and including welcomeScreen.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToWelcomeBuilder : Function1<NavOptionsBuilder, Unit> {
  override fun invoke(options: NavOptionsBuilder) {
    options.popUpTo("welcomeScreen", PopUpToInclusiveBuilder)
  }
}
