/*
 * Connects fourteen mapped views to ViewDataBinding: the ConstraintLayout root in slot 0, four
 * TextViews in slots 1 to 4 and the BottomNavigationView in slot 5. Slots 6 to 13 hold a Toolbar
 * and seven TextViews, found through viewIdMap. The private constructor passes slots 1 to 5 to
 * BottomNavFourTextBinding, clears the marker tags, tags the root and calls invalidateAll.
 * executeBindings snapshots and resets dirtyFlags, then applies per-view masks that reset the
 * navigation listener and empty the four texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;

public final class RentalPropertyVariantBinding extends BottomNavFourTextBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        // The snapshot and the reset share one lock, so a bit that another thread sets in between
        // is not lost; a bit set after the reset waits for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Every mask holds 64 plus one view bit: 8 for thirdText, 16 for firstText, 32 for
        // secondText and fourthText, and 4 for the listener. The stored values -1 and 64 both
        // contain 64, so every branch runs; for example 64 & 96 = 64, which is nonzero.
        long thirdTextFlags = flags & 72;
        long firstTextFlags = flags & 80;
        long secondTextFlags = flags & 96;
        if ((flags & 68) != 0) {
            this.navigationView.setOnNavigationItemSelectedListener(null);
        }
        if (firstTextFlags != 0) {
            // A null text empties the view, and the adapter returns early when the view is already
            // empty.
            TextViewBindingAdapter.setText(this.firstText, null);
        }
        if (secondTextFlags != 0) {
            // fourthText depends on the same bit as secondText, so the two are emptied together.
            TextViewBindingAdapter.setText(this.secondText, null);
            TextViewBindingAdapter.setText(this.fourthText, null);
        }
        if (thirdTextFlags != 0) {
            TextViewBindingAdapter.setText(this.thirdText, null);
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
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }



    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.rentalToolbar, 6);
        viewIdMap.put(R.id.rp_title, 7);
        viewIdMap.put(R.id.rp_address_title, 8);
        viewIdMap.put(R.id.rp_phone_title, 9);
        viewIdMap.put(R.id.rp_rental_status_title, 10);
        viewIdMap.put(R.id.rp_hours_title, 11);
        viewIdMap.put(R.id.rp_hours1, 12);
        viewIdMap.put(R.id.rp_hours2, 13);
    }

    public RentalPropertyVariantBinding(DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIdMap));
    }

    private RentalPropertyVariantBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments go to the base in slot order 5, 2, 1, 3, 4; the base constructor assigns
        // them to its fields.
        super(bindingComponent, view, (BottomNavigationView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        // These locals only type-check slots 6 to 13; a view of a different class throws
        // ClassCastException here.
        Toolbar rentalToolbar = (Toolbar) bindings[6];
        TextView addressTitle = (TextView) bindings[8];
        TextView hours1 = (TextView) bindings[12];
        TextView hours2 = (TextView) bindings[13];
        TextView hoursTitle = (TextView) bindings[11];
        TextView phoneTitle = (TextView) bindings[9];
        TextView rentalStatusTitle = (TextView) bindings[10];
        TextView title = (TextView) bindings[7];
        // mapBindings located these views by their marker tags, so the tags are cleared once the
        // slots are filled.
        this.navigationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        // The root view holds this binding under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
