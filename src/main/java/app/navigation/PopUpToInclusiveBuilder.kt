package app.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Shared singleton, so every pop-up-to call gets the same inclusive setting.
 */
object PopUpToInclusiveBuilder : Function1<PopUpToBuilder, Unit> {
  override fun invoke(popUpTo: PopUpToBuilder) {
    // Also pops the target destination itself
    popUpTo.inclusive = true
  }
}
