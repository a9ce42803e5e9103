/*
 * A no-argument function that pops the controller's back stack when invoked.
 */
package onboarding

import androidx.navigation.NavHostController

class NavigateBackLambda(private val navController: NavHostController) : () -> Unit {
    override fun invoke() { navController.popBackStack() }
}
