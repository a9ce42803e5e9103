/*
 * Ends the owning transition when the animator finishes, then detaches itself so a restarted
 * animator does not end the transition again.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final Transition transition;

    public TransitionEndListener(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.transition.endTransition();
        animator.removeListener(this);
    }
}
