package onboarding

import androidx.navigation.NavHostController

/**
 * When invoked, it navigates the held controller to the "home" route.
 */
class NavigateHomeLambda(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("home")
    }
}
