/*
 * Wires a three-slot layout to the bottom navigation base. The public constructor maps the views;
 * the private one hands slot 1 to the base, clears the bar's and root's tags, registers itself on
 * the root and invalidates. A rebind then removes the bar's item-selected listener whenever either
 * low flag bit is set.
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

/**
 * Binds fragment_cases_detail: the root ConstraintLayout, the bottom navigation bar and the ComposeView sit
 * in binding slots 0, 1 and 2.
 */
public final class CasesDetailBinding extends BottomNavBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings finds the ComposeView through this id table and places it in slot 2.
        sViewsWithIds.put(R.id.compose_view, 2);
    }

    /**
     * -1 lasts only until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public CasesDetailBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CasesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (BottomNavigationView) bindings[1], bindingComponent);
        ComposeView composeView = (ComposeView) bindings[2];
        this.navigationView.setTag(null);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        // Lets DataBindingUtil.getBinding return this object from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a flag set during the pass waits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // invalidateAll sets 0x2, so every full rebind clears the item-selected listener.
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
