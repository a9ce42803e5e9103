/*
 * Dismiss action for a SwipeDismissBehavior: when s(view) returns false it reports false,
 * otherwise it slides the view one full width sideways, makes it fully transparent and reports
 * true.
 */
package ui.behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import app.view.ext.ViewRegistry;
import app.view.ext.ViewRegistryEntry;

import app.view.accessibility.DismissAction;

public final class SwipeDismissTouchListener implements DismissAction {
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissTouchListener(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeBehavior = swipeDismissBehavior;
    }

    @Override
    public final boolean dismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        if (!swipeDismissBehavior.s(view)) {
            return false;
        }
        WeakHashMap<View, ViewRegistryEntry> weakHashMap = ViewRegistry.entries;
        int isRtl = 0;
        if (view.getLayoutDirection() == 1) {
            isRtl = 1;
        }
        int swipeDirection = swipeDismissBehavior.d;
        // Layout direction 1 is RTL; the shift is negative when d is 0 in RTL or 1 in LTR. For
        // example, a 300 px view with d 0 in LTR moves right by 300.
        view.offsetLeftAndRight((swipeDirection == 0 && isRtl != 0) || (swipeDirection == 1 && isRtl == 0) ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        return true;
    }
}
