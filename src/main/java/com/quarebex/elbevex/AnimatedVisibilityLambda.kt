package com.quarebex.elbevex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import h7.i0_2
import h7.o0_2
import app.navigation.BottomNavigationBar

/**
 * Animated visibility content that always draws the bottom navigation bar and ignores the scope
 * and changed flags.
 */
internal class AnimatedVisibilityLambda(private val stateHolder: i0_2, private val modifier: o0_2) :
    Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override fun invoke(
      it: AnimatedVisibilityScope,
      composer: Composer?,
      changed: Int
    ) {
        BottomNavigationBar(stateHolder, modifier, composer, 0x48)
    }
}
