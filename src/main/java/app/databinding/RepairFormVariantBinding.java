package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingComponent;
import binding.LayoutBinding;
import bindingadapters.TextViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;
import com.quarebex.elbevex.R.ViewIds;

/**
 * Repair form variant: a bottom navigation and four text views. The toolbar and title views are
 * cast but not kept.
 */
public final class RepairFormVariantBinding extends RepairFormBindingBase {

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
        // 96 joins the full-refresh bit 64 and the secondary bit 32. The string resource is read
        // only when that branch runs.
        long secondaryTextFlags = flags & 96;
        if (secondaryTextFlags != 0) {
            if (secondaryTextFlags != 0) {
                flags |= 128;
            }
            str = this.secondaryText.getResources().getString(R.string.no);
        } else {
            str = null;
        }
        // Bits per view: 4 listener, 8 primary, 32 secondary with quaternary, 16 tertiary, each
        // combined with 64.
        if ((flags & 68) != 0) {
            this.navigationView.setOnNavigationItemSelectedListener(null);
        }
        if ((flags & 72) != 0) {
            TextViewBindings.setText(this.primaryText, null);
        }
        if ((flags & 96) != 0) {
            // str is set whenever this branch runs, because both test mask 96.
            TextViewBindings.setText(this.secondaryText, str);
            TextViewBindings.setText(this.quaternaryText, null);
        }
        if ((80 & flags) != 0) {
            TextViewBindings.setText(this.tertiaryText, null);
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
            // Any mask containing 64 fires, which is every mask above.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }



    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Extra views sit at slots 6 to 10 in an 11-slot array.
        sparseIntArray.put(ViewIds.repairToolbar, 6);
        viewIdMap.put(ViewIds.rf_title, 7);
        viewIdMap.put(ViewIds.rf_select_service_title, 8);
        viewIdMap.put(ViewIds.rf_address_title, 9);
        viewIdMap.put(ViewIds.rf_phone_title, 10);
    }

    public RepairFormVariantBinding(BindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below
        this(bindingComponent, view, LayoutBinding.mapBindings(bindingComponent, view, 11, null, viewIdMap));
    }

    private RepairFormVariantBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots map as 4 primary, 2 secondary, 3 tertiary, 1 quaternary.
        super(bindingComponent, view, (BottomNavigationView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        // All bits are set until invalidateAll leaves only 64.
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
        view.setTag(ViewIds.dataBinding, this);
        invalidateAll();
    }
}
