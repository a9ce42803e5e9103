/*
 * Binds a layout holding a ConstraintLayout, a bottom navigation view and a ComposeView, which
 * mapBindings places in slots 0, 1 and 2. The constructor clears the tags, registers this binding
 * on the root view and invalidates, which marks it dirty and requests a rebind. The rebind then
 * detaches the navigation's item-selected listener.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;

public final class AutoPolicyComposeBinding extends BottomNavBindingBase2 {
    /**
     * Maps only the ComposeView id, to slot 2; the casts of slots 0 and 1 do not take their views
     * from this map.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.auto_policy_compose_view, 2);
    }

    public AutoPolicyComposeBinding(DataBindingComponent bindingComponent, View view) {
        // The count 3 sizes the slot array that the private constructor reads.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIdToIndex));
    }

    private AutoPolicyComposeBinding(DataBindingComponent bindingComponent, View view, Object[] list) {
        super(view, (BottomNavigationView) list[1], bindingComponent);
        ComposeView autoPolicyView = (ComposeView) list[2];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) list[0]).setTag(null);
        ((BottomNavigationView) this.bottomNav).setTag(null);
        // Lets the data binding library return this binding when asked for the binding of the root
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and zeroing the flags under one lock means a concurrent invalidateAll() is
            // either handled by this pass or left pending for the next.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 12 covers bits 4 and 8. invalidateAll() sets 8, so the first executeBindings() after invalidateAll() clears the
        // navigation listener.
        if ((j & 12) != 0) {
            this.bottomNav.setOnNavigationItemSelectedListener(null);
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
