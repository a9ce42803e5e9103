/*
 * Keeps a transition's running-animator list and a separate map in step with each animator's
 * lifecycle: starting adds the animator to the list, and ending removes it from both. Nothing is
 * added to the map here.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import collection.CompactMap;

public final class RunningAnimatorTracker extends AnimatorListenerAdapter {
    public final Transition transition;
    public final CompactMap activeAnimators;

    public RunningAnimatorTracker(Transition transition, CompactMap activeAnimators) {
        this.transition = transition;
        this.activeAnimators = activeAnimators;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activeAnimators.remove(animator);
        this.transition.runningAnimators.remove(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.transition.runningAnimators.add(animator);
    }
}
