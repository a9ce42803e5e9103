/*
 * Shows the open-source license screen and pops the navigation back stack when that screen reports
 * a back press.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.licenses.OpenSourceLicenseScreen

@Composable
fun AutoDetailsComposable(navController: NavHostController) {
    OpenSourceLicenseScreen(onBackPressed = {
        navController.popBackStack()
    })
}
