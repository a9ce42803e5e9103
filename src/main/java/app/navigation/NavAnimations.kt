/*
 * Provides enter and exit transitions as plain functions of the transition scope. New content
 * slides in from the start edge, and outgoing content slides out toward the end edge, so pushes
 * and pops read as horizontal movement.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Horizontal slide transitions for destinations pushed onto the stack.
 */
object NavAnimations {
    val slideIn: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = { scope ->
        scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }

    val slideOut: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = { scope ->
        scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
    }
}
