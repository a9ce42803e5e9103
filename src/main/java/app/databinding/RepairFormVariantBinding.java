/*
 * Connects eleven mapped views to ViewDataBinding: the ConstraintLayout root in slot 0, four
 * TextViews in slots 1 to 4 and the BottomNavigationView in slot 5. Slots 6 to 10 hold a Toolbar
 * and four TextViews, found through viewIdMap. The constructor path stores the navigation view and
 * texts in RepairFormBindingBase, clears the marker tags, tags the root and calls invalidateAll.
 * executeBindings snapshots and resets dirtyFlags, resolves R.string.no for secondaryText when bit
 * 32 or 64 is set, and then writes the listener and texts by mask.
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
import com.quarebex.elbevex.R;

public final class RepairFormVariantBinding extends RepairFormBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        String str;
        long flags;
        synchronized (this) {
            // Reading and resetting under one lock keeps a bit that another thread sets in between
            // for the following pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With 64 from invalidateAll, 64 & 96 = 64, so the resource lookup below runs on each pass
        // that follows it.
        long secondaryTextFlags = flags & 96;
        if (secondaryTextFlags != 0) {
            if (secondaryTextFlags != 0) {
                flags |= 128;
            }
            // The lookup uses secondaryText's resources, so the text matches that view's current
            // configuration.
            str = this.secondaryText.getResources().getString(R.string.no);
        } else {
            str = null;
        }
        // Mask 68 is 64 | 4; each pass after invalidateAll replaces the navigation listener with
        // null.
        if ((flags & 68) != 0) {
            this.navigationView.setOnNavigationItemSelectedListener(null);
        }
        if ((flags & 72) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, null);
        }
        if ((flags & 96) != 0) {
            // quaternaryText is emptied on the same bits that give secondaryText its resource
            // string.
            TextViewBindingAdapter.setText(this.secondaryText, str);
            TextViewBindingAdapter.setText(this.quaternaryText, null);
        }
        // Mask 80 is 64 | 16, so tertiaryText is emptied after invalidateAll or when bit 16 is
        // set.
        if ((80 & flags) != 0) {
            TextViewBindingAdapter.setText(this.tertiaryText, null);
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
        sparseIntArray.put(R.id.repairToolbar, 6);
        viewIdMap.put(R.id.rf_title, 7);
        viewIdMap.put(R.id.rf_select_service_title, 8);
        viewIdMap.put(R.id.rf_address_title, 9);
        viewIdMap.put(R.id.rf_phone_title, 10);
    }

    public RepairFormVariantBinding(DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIdMap));
    }

    private RepairFormVariantBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // In argument order, slot 4 becomes primaryText, slot 2 secondaryText, slot 3 tertiaryText
        // and slot 1 quaternaryText.
        super(bindingComponent, view, (BottomNavigationView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        Toolbar repairToolbar = (Toolbar) bindings[6];
        TextView addressTitle = (TextView) bindings[9];
        TextView phoneTitle = (TextView) bindings[10];
        TextView selectServiceTitle = (TextView) bindings[8];
        TextView title = (TextView) bindings[7];
        // mapBindings found these views by their marker tags, so the tags are cleared once the
        // slots are filled.
        this.navigationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.quaternaryText.setTag(null);
        // DataBindingUtil.getBinding on the root returns this object through this keyed tag.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
