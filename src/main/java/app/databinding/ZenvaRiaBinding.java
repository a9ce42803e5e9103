/*
 * Binds a layout with a ConstraintLayout (slot 0), a BottomNavigationView (slot 1) and a
 * ComposeView with id hot_prospects_compose (slot 2). It has two construction paths: the
 * four-argument one takes ready views and leaves the flags at 0, while the mapping path tags the
 * views and calls invalidateAll to store 0x2. executeBindings clears the navigation listener when
 * a bit of 0x3 is set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;

public final class ZenvaRiaBinding extends ConstraintNavBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_prospects_compose, 2);
    }

    /**
     * No initialiser, so it is 0 on the four-argument path; the mapping path sets -1 and then 0x2.
     */
    public long mDirtyFlags;
    public ZenvaRiaBinding(@NonNull View root, ConstraintLayout layout, BottomNavigationView navigationView,
			@Nullable Object bindingComponent) {
        // Does not call invalidateAll, so executeBindings finds no dirty bits and leaves the
        // listener alone until something invalidates.
        super(root, layout, navigationView, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the mapping path, 0x2 & 0x3 = 0x2, so the listener is cleared; with flags 0 it is
        // not.
        if ((dirtyFlags & 0x3L) != 0) {

            navigationView.setOnNavigationItemSelectedListener(null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Maps the root (slot 0), the bottom navigation (slot 1) and the ComposeView (slot 2).
     */
    public ZenvaRiaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ZenvaRiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, (ConstraintLayout) bindings[0], (BottomNavigationView) bindings[1], bindingComponent);
        // Set after the delegated constructor, since that path leaves the field at 0;
        // invalidateAll below then replaces -1 with 0x2.
        this.mDirtyFlags = -1L;
        this.layout.setTag(null);
        this.navigationView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
