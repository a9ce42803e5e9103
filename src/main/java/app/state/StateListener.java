/*
 * Callback contract: implementers receive the new StateSnapshot through onStateChanged.
 */
package app.state;

import app.snapshot.StateSnapshot;

public interface StateListener<StateT> {
    void onStateChanged(StateSnapshot snapshot);
}
