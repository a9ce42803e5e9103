/*
 * Wraps a layout whose mapped slots hold a ConstraintLayout (0), a BottomNavigationView (1) and
 * the ComposeView with id claim_dashboard_compose_view (2), and gives the navigation view to
 * BottomNavDashboardBinding. invalidateAll marks bit 0x2 and asks for a rebind. executeBindings
 * swaps the flags to zero under the lock and clears the navigation listener when a bit of 0x3 was
 * set; hasPendingBindings reports any bit still set.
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

public final class ClaimDashboardBinding extends BottomNavDashboardBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single id-to-slot entry: mapBindings puts the view with this id at index 2 of its
        // array.
        sViewsWithIds.put(R.id.claim_dashboard_compose_view, 2);
    }

    public long mDirtyFlags = -1L;
    public ClaimDashboardBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ClaimDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (BottomNavigationView) bindings[1], bindingComponent);
        ComposeView claimDashboardComposeView = (ComposeView) bindings[2];
        this.navigationView.setTag(null);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        // Tagging the root with this binding lets a later lookup on the root view return this
        // instance.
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
            // Assigns rather than ORs, so any other pending bits are dropped; 0x2 lies inside the
            // 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
