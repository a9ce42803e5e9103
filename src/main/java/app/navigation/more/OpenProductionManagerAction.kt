/*
 * Click handler that navigates to the "productionManager" route.
 */
package app.navigation.more

import androidx.navigation.NavController

class OpenProductionManagerAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate("productionManager")
    }
}
