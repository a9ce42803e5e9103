/*
 * Supplies the enter transition for case details by handing the navigation scope to
 * NavAnimations.slideIn.
 */
package app.screens

import app.navigation.NavAnimations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

val CaseDetailsArgsMapper: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = { scope ->
    NavAnimations.slideIn(scope)
}
