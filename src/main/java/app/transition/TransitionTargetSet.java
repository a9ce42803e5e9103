/*
 * Listener that, when a transition starts, adds up to three target groups to an owner
 * TransitionImpl and, when it ends, hands itself to the ending transition. Each group is added
 * only when its key object is non-null.
 */
package app.transition;

import java.util.ArrayList;

public final class TransitionTargetSet extends EmptyTransitionListener {
    public final TransitionImpl owner;
    public final Object startTarget;
    public final ArrayList startTargets;
    public final Object pendingTarget;
    public final ArrayList pendingTargets;
    public final Object endTarget;
    public final ArrayList endTargets;

    public TransitionTargetSet(TransitionImpl owner, Object startTarget, ArrayList startTargets, Object endTarget, ArrayList endTargets) {
        this.owner = owner;
        this.startTarget = startTarget;
        this.startTargets = startTargets;
        // The pending pair is always null from this constructor, and the final fields cannot
        // change later.
        this.pendingTarget = null;
        this.pendingTargets = null;
        this.endTarget = endTarget;
        this.endTargets = endTargets;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Groups are added in start, pending, end order, each with a null third argument.
        TransitionImpl owner = this.owner;
        Object startTarget = this.startTarget;
        if (startTarget != null) {
            owner.addTargets(startTarget, this.startTargets, null);
        }
        Object pendingTarget = this.pendingTarget;
        if (pendingTarget != null) {
            owner.addTargets(pendingTarget, this.pendingTargets, null);
        }
        Object endTarget = this.endTarget;
        if (endTarget != null) {
            owner.addTargets(endTarget, this.endTargets, null);
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // The set goes to the transition that fired the event, which need not be owner.
        transition.onTargetSetEnd(this);
    }
}
