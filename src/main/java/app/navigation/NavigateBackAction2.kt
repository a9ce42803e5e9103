/*
 * Callback popping the current destination off the back stack.
 */
package app.navigation

import androidx.navigation.NavController

class NavigateBackAction2(private val navController: NavController) : Function0<Unit> {
  override fun invoke() {
    navController.popBackStack()
  }
}
