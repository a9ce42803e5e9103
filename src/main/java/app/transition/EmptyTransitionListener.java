/*
 * Implements every transition callback as a no-op, so subclasses override only the events they
 * need; TransitionTargetSet extends it and acts on start and end alone.
 */
package app.transition;

public class EmptyTransitionListener implements Transition.TransitionListener {
    @Override // app.transition.Transition.TransitionListener
    public void onTransitionStart(Transition transition) {
    }

    @Override // app.transition.Transition.TransitionListener
    public void onTransitionPause() {
    }

    @Override // app.transition.Transition.TransitionListener
    public void onTransitionCancel(Transition transition) {
    }

    @Override // app.transition.Transition.TransitionListener
    public void onTransitionResume() {
    }

    @Override // app.transition.Transition.TransitionListener
    public void onTransitionEnd(Transition transition) {
    }
}
