package app.navigation

import androidx.navigation.NavController

/** Callback that forwards to the navigation controller. */
fun navControllerCallback(navController: NavController): () -> Unit = {
    navController.navigateUp()
}
