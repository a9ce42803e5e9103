package account.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAnimations

// transition lambda handed to the screen's composable registration
internal val accountNewMessageDestination =
    fun AnimatedContentTransitionScope<NavBackStackEntry>.() = NavAnimations.slideOut(this)
