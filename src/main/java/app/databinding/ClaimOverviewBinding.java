/*
 * Wraps a layout whose mapped slots hold a ConstraintLayout (0), a BottomNavigationView (1) and
 * the ComposeView with id claim_overview_compose (2), and passes the navigation view to
 * BottomNavClaimBinding. The constructor finishes with invalidateAll, which stores 0x2 and
 * requests a rebind. executeBindings reads and zeroes the flags under the lock and, for any bit in
 * 0x3, removes the item-selected listener.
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

public final class ClaimOverviewBinding extends BottomNavClaimBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.claim_overview_compose, 2);
    }

    /**
     * Every bit is set at field initialisation, and the constructor's invalidateAll immediately
     * narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public ClaimOverviewBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ClaimOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (BottomNavigationView) bindings[1], bindingComponent);
        ComposeView claimOverviewCompose = (ComposeView) bindings[2];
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
            // Zeroing under the same lock as the read means a concurrent invalidateAll is either
            // consumed by this pass or left pending for the next one.
            mDirtyFlags = 0;
        }
        // Example: flags 0x2 give 0x2 & 0x3 = 0x2, so the listener is cleared; flags 0 skip it.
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
}
