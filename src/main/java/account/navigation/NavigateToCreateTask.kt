/*
 * Navigates to the create-task route with the tasks view model's selectedFilter as Client_Id_Key.
 * The value is read at invocation, not at construction.
 */
package account.navigation

import androidx.navigation.NavController
import app.viewmodel.WeldaNoViewModel

class NavigateToCreateTask(
    val navigator: NavController,
    val tasksViewModel: WeldaNoViewModel
) : Function0<Unit> {

    override fun invoke() {
        val clientId = tasksViewModel.selectedFilter
        navigator.navigate(
            "weldaNo/createTask?Client_Id_Key=".plus(clientId)
        )
    }
}
