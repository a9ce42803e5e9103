/*
 * Adapts a Runnable into a transition listener that runs it on every end event and ignores start,
 * pause, cancel and resume; a null Runnable fails only when a transition ends.
 */
package app.transition;

public final class RunnableTransitionListener implements Transition.TransitionListener {
    public final Runnable endAction;

    public RunnableTransitionListener(Runnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        this.endAction.run();
    }
}
