package app.claims.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAnimations

/**
 * The whole function is delegated to NavAnimations.slideIn, so changing that value changes this
 * transition.
 */
internal data object ClaimDetailsContent :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition by NavAnimations.slideIn
