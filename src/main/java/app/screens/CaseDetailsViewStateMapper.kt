/*
 * Supplies the exit transition for case details by handing the navigation scope to
 * NavAnimations.slideOut.
 */
package app.screens

import app.navigation.NavAnimations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

val CaseDetailsViewStateMapper: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = { scope ->
    NavAnimations.slideOut(scope)
}
