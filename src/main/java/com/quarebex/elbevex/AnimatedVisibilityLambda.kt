package com.quarebex.elbevex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.navigation.BottomNavigationBar

/**
 * Animated visibility content that always draws the bottom navigation bar and ignores the scope.
 */
internal class AnimatedVisibilityLambda(private val stateHolder: NavDestination?, private val modifier: NavHostController) {
    @Composable
    operator fun invoke(it: AnimatedVisibilityScope) {
        BottomNavigationBar(stateHolder, modifier)
    }
}
