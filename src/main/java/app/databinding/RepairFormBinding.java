/*
 * Connects eleven mapped views to ViewDataBinding: the ConstraintLayout root in slot 0, four
 * TextViews in slots 1 to 4 and the BottomNavigationView in slot 5. Slots 6 to 10 hold a Toolbar
 * and four TextViews, placed by the ids in viewIdMap. The private constructor passes slots 5 and 1
 * to 4 to RepairFormBindingBase, clears the marker tags, tags the root and calls invalidateAll.
 * executeBindings copies and clears dirtyFlags, loads the R.string.no text when bit 32 or 64 is
 * set, then resets the listener and sets the texts by mask.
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

public final class RepairFormBinding extends RepairFormBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        String str;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 96 is 64 | 32; invalidateAll stores 64, and 64 & 96 = 64, so the string is loaded on
        // every pass after it.
        long secondaryTextFlags = flags & 96;
        if (secondaryTextFlags != 0) {
            if (secondaryTextFlags != 0) {
                flags |= 128;
            }
            // The string comes from the view's own resources, so it follows that view's current
            // configuration.
            str = this.secondaryText.getResources().getString(R.string.no);
        } else {
            // The secondaryText branch below tests the same bits, so this null is never written to
            // a view.
            str = null;
        }
        if ((flags & 68) != 0) {
            this.navigationView.setOnNavigationItemSelectedListener(null);
        }
        if ((flags & 72) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, null);
        }
        if ((flags & 96) != 0) {
            // Only secondaryText receives a value; quaternaryText, which depends on the same bits,
            // is emptied.
            TextViewBindingAdapter.setText(this.secondaryText, str);
            TextViewBindingAdapter.setText(this.quaternaryText, null);
        }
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

    public RepairFormBinding(DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIdMap));
    }

    private RepairFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // RepairFormBindingBase assigns the four TextViews to primaryText, secondaryText,
        // tertiaryText and quaternaryText in argument order, so slot 4 becomes primaryText and
        // slot 1 becomes quaternaryText.
        super(bindingComponent, view, (BottomNavigationView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        Toolbar repairToolbar = (Toolbar) bindings[6];
        TextView addressTitle = (TextView) bindings[9];
        TextView phoneTitle = (TextView) bindings[10];
        TextView selectServiceTitle = (TextView) bindings[8];
        TextView title = (TextView) bindings[7];
        this.navigationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.quaternaryText.setTag(null);
        // Bound view tags are cleared above. The root carries this binding under
        // R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
