/*
 * Exit transition for the estimates screen. The whole function is delegated to
 * NavAnimations.slideOut, so changes there apply here.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAnimations

internal data object ClaimEstimatesContent :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition by NavAnimations.slideOut
