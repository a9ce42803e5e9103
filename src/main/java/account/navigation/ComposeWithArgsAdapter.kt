/*
 * Supplies a destination's enter transition as a function object by delegating to
 * NavAnimations.slideIn. Being a singleton, one instance serves every caller.
 */
package account.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAnimations

object ComposeWithArgsAdapter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        NavAnimations.slideIn(scope)
}
