/*
 * Connects three views to ViewDataBinding: the ConstraintLayout root in slot 0, the
 * BottomNavigationView in slot 1, and a ComposeView that the compose_view id places in slot 2. The
 * private constructor stores the navigation view in ComposeNavBindingBase, clears the marker tags,
 * tags the root with this binding and calls invalidateAll. The requestRebind in invalidateAll
 * leads to executeBindings.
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

public final class ComposeNavBinding extends ComposeNavBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are copied and cleared in one locked step, so a bit that another thread sets
        // after the copy is kept for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both -1 from the constructor and 2 from invalidateAll share a bit with 3, so each such
        // pass replaces the view's listener with null.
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
        sparseIntArray.put(R.id.compose_view, 2);
    }

    public ComposeNavBinding(DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private ComposeNavBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (BottomNavigationView) bindings[1], bindingComponent);
        this.dirtyFlags = -1L;
        ComposeView composeView = (ComposeView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.navigationView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
