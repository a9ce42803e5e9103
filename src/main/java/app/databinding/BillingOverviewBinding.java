/*
 * Binds a ConstraintLayout, a bottom navigation view and a billing overview ComposeView held in
 * slots 0 to 2. The constructor casts the slots, clears the tags, records this binding on the root
 * view and calls invalidateAll(), which stores bit 2 and requests a rebind. The rebind's
 * executeBindings() consumes the flags and clears the navigation's item-selected listener.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;

public final class BillingOverviewBinding extends BottomNavBindingBase6 {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.billing_overview_compose, 2);
    }

    public BillingOverviewBinding(DataBindingComponent bindingComponent, View view) {
        // Array size 3; slot 2 is the only one taken from the id map.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIdToIndex));
    }

    private BillingOverviewBinding(DataBindingComponent bindingComponent, View view, Object[] list) {
        super(view, (BottomNavigationView) list[1], bindingComponent);
        ComposeView billingOverviewView = (ComposeView) list[2];
        // Replaced by 2 when invalidateAll() runs at the end of this constructor.
        this.dirtyFlags = -1L;
        ((BottomNavigationView) this.bottomNav).setTag(null);
        ((ConstraintLayout) list[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Taking the flags and resetting them inside one synchronized block keeps a concurrent
            // invalidateAll() from being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 covers bits 1 and 2. invalidateAll() sets 2, so the first executeBindings() after invalidateAll() clears the navigation
        // listener.
        if ((j & 3) != 0) {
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
