/*
 * Binds a ConstraintLayout, a bottom navigation view and a ComposeView held in slots 0, 1 and 2,
 * keeping the first two in fields of ConstraintNavBindingBase. The public inflation constructor
 * maps the slots and chains through the private constructor, which clears tags, registers the
 * binding on the root and invalidates. The four-argument constructor only hands views to the base;
 * tagging and the first invalidateAll() belong to the private path.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;

public final class BottomNavComposeBinding2 extends ConstraintNavBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.compose_view, 2);
    }

    public BottomNavComposeBinding2(View view, ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, Object obj) {
        // Reached from the private constructor through this(...); used on its own it neither tags
        // the root nor invalidates, and dirtyFlags stays 0.
        super(view, constraintLayout, bottomNavigationView, obj);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Copying and zeroing the flags under one lock means no bit set concurrently is
            // dropped.
            this.dirtyFlags = 0L;
        }
        // Mask 3 covers bits 1 and 2. invalidateAll() sets 2, so the first executeBindings() after invalidateAll() clears the navigation
        // listener.
        if ((j & 3) != 0) {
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
            // Assigning 2 replaces every pending bit, and the result still falls inside the mask
            // tested in executeBindings().
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Maps the root (slot 0), the bottom navigation (slot 1) and the ComposeView (slot 2).
     */
    public BottomNavComposeBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIdToIndex));
    }

    private BottomNavComposeBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        this(view, (ConstraintLayout) bindings[0], (BottomNavigationView) bindings[1], bindingComponent);
        // Assigned after the delegated constructor returns, then replaced by 2 in invalidateAll().
        this.dirtyFlags = -1L;
        this.constraintLayout.setTag(null);
        this.navigationView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
