/*
 * Animation listener that sets the given HideBottomViewOnScrollBehavior's field i to null once an
 * animation ends.
 */
package ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAnimatorListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;

    public HideBottomViewAnimatorListener(HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior) {
        this.behavior = hideBottomViewOnScrollBehavior;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the field is cleared either way.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.behavior.i = null;
    }
}
