/*
 * Connects fourteen mapped views to ViewDataBinding: the ConstraintLayout root in slot 0, four
 * TextViews in slots 1 to 4 and the BottomNavigationView in slot 5. Slots 6 to 13 hold a Toolbar
 * and seven TextViews, placed by the ids in viewIdMap. The private constructor hands slots 1 to 5
 * to BottomNavFourTextBinding, clears the marker tags and calls invalidateAll. executeBindings
 * copies and clears dirtyFlags, then uses bit masks to reset the navigation listener and empty
 * each bound text.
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

public final class RentalPropertyBinding extends BottomNavFourTextBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each mask is 64 plus one bit per view: 8, 16 and 32 for the texts and 4 for the
        // listener. invalidateAll stores 64 and the constructor stores -1, and both contain 64, so
        // after either one every branch below runs; for instance 64 & 72 = 64.
        long thirdTextFlags = flags & 72;
        long firstTextFlags = flags & 80;
        long secondTextFlags = flags & 96;
        if ((flags & 68) != 0) {
            this.navigationView.setOnNavigationItemSelectedListener(null);
        }
        if (firstTextFlags != 0) {
            // TextViewBindingAdapter skips the update when the text is already empty, so repeated
            // passes leave an empty view untouched.
            TextViewBindingAdapter.setText(this.firstText, null);
        }
        if (secondTextFlags != 0) {
            // secondText and fourthText share bit 32, so they are cleared together.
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

    public RentalPropertyBinding(DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIdMap));
    }

    private RentalPropertyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots reach the base in the order 5, 2, 1, 3, 4; BottomNavFourTextBinding decides which
        // text field each one becomes.
        super(bindingComponent, view, (BottomNavigationView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        // Slots 6 to 13 are cast but held only in locals; a view of another type makes the cast
        // throw.
        Toolbar rentalToolbar = (Toolbar) bindings[6];
        TextView addressTitle = (TextView) bindings[8];
        TextView hours1 = (TextView) bindings[12];
        TextView hours2 = (TextView) bindings[13];
        TextView hoursTitle = (TextView) bindings[11];
        TextView phoneTitle = (TextView) bindings[9];
        TextView rentalStatusTitle = (TextView) bindings[10];
        TextView title = (TextView) bindings[7];
        this.navigationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        // The tags of the bound views are cleared above. The root instead carries this binding
        // under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
