/*
 * Wraps a layout whose mapped slots hold a ConstraintLayout (0), a BottomNavigationView (1) and
 * the ComposeView with id compose_view (2), and gives the navigation view to BottomNavBinding. Its
 * dirty bit is 0x20: invalidateAll stores it and requests a rebind. executeBindings takes the
 * flags under the lock and clears the navigation listener when any bit of 0x24 was set.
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

public final class ComposeViewBinding extends BottomNavBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 2);
    }

    /**
     * Initialised to all ones; the constructor's invalidateAll then replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;
    public ComposeViewBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ComposeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (BottomNavigationView) bindings[1], bindingComponent);
        ComposeView composeView = (ComposeView) bindings[2];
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
        // After invalidateAll the flags are 0x20, and 0x20 & 0x24 = 0x20, so the listener is
        // reset; a pass with flags 0 does nothing.
        if ((dirtyFlags & 0x24L) != 0) {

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
            // Overwrites the whole word with 0x20, dropping any other bits; hasPendingBindings
            // reports true until executeBindings runs.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
