/*
 * Reports whether a component is active and shuts it down; BooleanCallback hands back one boolean
 * result.
 */
package app.lifecycle;

public interface Shutdownable {
    boolean isActive();

    void shutdown();

    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
