/*
 * Wraps a layout whose mapped slots hold a ConstraintLayout (0), a BottomNavigationView (1) and
 * the ComposeView with id account_cases_compose_view (2), and gives the navigation view to
 * BottomNavBinding. Its dirty bit is 0x10: invalidateAll stores it and requests a rebind.
 * executeBindings takes the flags under the lock and, if any bit of 0x14 was set, removes the
 * item-selected listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;

public final class CydeTroBinding extends BottomNavBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_cases_compose_view, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;
    public CydeTroBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CydeTroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (BottomNavigationView) bindings[1], bindingComponent);
        ComposeView cydeTroComposeView = (ComposeView) bindings[2];
        this.navigationView.setTag(null);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x10, and 0x10 & 0x14 = 0x10, so the listener is
        // cleared; flags of 0 skip this.
        if ((dirtyFlags & 0x14L) != 0) {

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
            // Assigns 0x10 outright, so any other pending bits are lost and hasPendingBindings
            // returns true until the next executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
