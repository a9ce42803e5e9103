/*
 * Wraps a layout whose mapped slots hold a ConstraintLayout (0), a BottomNavigationView (1) and
 * the ComposeView with id fire_policy_details_compose (2), and hands the navigation view to
 * BottomNavFirePolicyBinding. Its dirty bit is 0x8: invalidateAll stores it and requests a rebind.
 * executeBindings takes and clears the flags under the lock and removes the item-selected listener
 * when any bit of 0xc was set.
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

public final class FirePolicyDetailsBinding extends BottomNavFirePolicyBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fire_policy_details_compose, 2);
    }

    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    public FirePolicyDetailsBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FirePolicyDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (BottomNavigationView) bindings[1], bindingComponent);
        ComposeView firePolicyDetailsCompose = (ComposeView) bindings[2];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        this.navigationView.setTag(null);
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
        // After invalidateAll the flags are 0x8, and 0x8 & 0xc = 0x8, so the listener becomes
        // null; a pass with flags 0 changes nothing.
        if ((dirtyFlags & 0xcL) != 0) {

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
            // Overwrites the flags with 0x8, discarding other bits; hasPendingBindings stays true
            // until executeBindings clears it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
