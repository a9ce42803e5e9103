/*
 * Connects a layout of three views to ViewDataBinding: slot 0 holds the ConstraintLayout root,
 * slot 1 the BottomNavigationView, and slot 2 a ComposeView that the id in viewIdMap places there.
 * The private constructor stores the navigation view in AirComposeBindingBase, clears the marker
 * tags, tags the root with this binding and calls invalidateAll. The requestRebind in
 * invalidateAll later leads to executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;

public final class AirComposeBinding extends AirComposeBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the flags in one locked step keeps a bit that another thread sets
        // after the snapshot for the next pass, instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // invalidateAll stores 2, and 2 & 3 = 2, so each pass after it replaces the view's
        // listener with null.
        if ((flags & 3) != 0) {
            this.navigationView.setOnNavigationItemSelectedListener(null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }



    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.air_compose, 2);
    }

    public AirComposeBinding(DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private AirComposeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (BottomNavigationView) bindings[1], bindingComponent);
        this.dirtyFlags = -1L;
        ComposeView airCompose = (ComposeView) bindings[2];
        this.navigationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
