package app.navigation

import h7.k_2

/** Callback that forwards to the navigation controller. */
fun navControllerCallback(navController: k_2): () -> Unit = {
    navController.p()
}
