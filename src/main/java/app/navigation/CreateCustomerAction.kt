/*
 * A () -> Unit callback that navigates its controller to the createCustomer route.
 */
package app.navigation

import androidx.navigation.NavController

class CreateCustomerAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("createCustomer")
    }

}
