/*
 * Reacts to spring progress for a seekable transition. A fraction of 1 or more applies the
 * transition's changes and stops there, while a lower fraction seeks twice, stores the new time,
 * runs the end action and clears pending actions. The shared ProgressState carries the transition,
 * its current time and the end callback between calls.
 */
package app.transition;

import physics.SpringAnimator;

public final class ProgressUpdateListener implements SpringAnimator.ProgressListener {
    public final Transition.ProgressState progressState;

    public ProgressUpdateListener(Transition.ProgressState progressState) {
        this.progressState = progressState;
    }

    @Override
    public final void onProgress(float fraction) {
        android.support.v4.media.session.a_2 callback = Transition.TransitionCallbacks.sharedFlag;
        Transition.ProgressState progressState = this.progressState;
        Transition transition = progressState.transition;
        if (fraction >= 1.0f) {
            transition.applyChanges(transition, callback, false);
            return;
        }
        long position = transition.seekPosition;
        Transition transitionAt = ((ListUtils) transition).getTransitionAt(0);
        Transition previousParent = transitionAt.parentTransition;
        // The first child's parent link is cleared before seeking and is not set back here;
        // changes go to the former parent afterwards instead.
        transitionAt.parentTransition = null;
        // Order matters: the first seek uses the old currentTime, which is overwritten with
        // position just after the second seek.
        transition.seekBetween(-1L, progressState.currentTime);
        transition.seekBetween(position, -1L);
        progressState.currentTime = position;
        Runnable runnable = progressState.onEnd;
        if (runnable != null) {
            runnable.run();
        }
        transition.pendingActions.clear();
        if (previousParent != null) {
            previousParent.applyChanges(previousParent, callback, true);
        }
    }
}
