/*
 * Click handler that navigates to the "envSelector" route.
 */
package app.navigation.more

import androidx.navigation.NavController

class OpenEnvSelectorAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate("envSelector")
    }
}
