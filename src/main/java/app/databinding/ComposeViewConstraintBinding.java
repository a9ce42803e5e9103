/*
 * Wraps a layout whose mapped slots hold a ConstraintLayout (0), a BottomNavigationView (1) and
 * the ComposeView with id compose_view (2), and hands the navigation view to
 * BottomNavComposeBinding. invalidateAll, called last in the constructor, sets bit 0x2 and
 * requests a rebind. executeBindings takes and zeroes the flags under the lock and, when a bit of
 * 0x3 was set, removes the item-selected listener.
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

public final class ComposeViewConstraintBinding extends BottomNavComposeBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 2);
    }

    public long mDirtyFlags = -1L;
    public ComposeViewConstraintBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The three-slot array from mapBindings is unpacked by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ComposeViewConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (BottomNavigationView) bindings[1], bindingComponent);
        ComposeView composeView = (ComposeView) bindings[2];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        this.navigationView.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets later lookups on that view
        // find this instance.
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
        // Traced after construction: 0x2 & 0x3 = 0x2, so the listener becomes null.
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
