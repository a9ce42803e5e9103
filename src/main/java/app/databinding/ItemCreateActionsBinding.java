package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarebex.elbevex.R;

public final class ItemCreateActionsBinding extends ComposeCardsBindingBase {
    public static final f6.d_2.c_2 sIncludes;
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        // The layout at index 0 includes item_create_actions, and its binding fills slot 1 of the
        // bound list.
        f6.d_2.c_2 includes = new f6.d_2.c_2();
        sIncludes = includes;
        includes.a[0] = new String[]{"item_create_actions"};
        includes.b[0] = new int[]{1};
        includes.c[0] = new int[]{R.layout.item_create_actions};
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.ViewIds.car_make, 2);
        sparseIntArray.put(R.ViewIds.car_model, 3);
        sparseIntArray.put(R.ViewIds.vin, 4);
        sparseIntArray.put(R.ViewIds.value, 5);
        sparseIntArray.put(R.ViewIds.effective_date_auto, 6);
        sparseIntArray.put(R.ViewIds.status_active, 7);
    }

    public ItemCreateActionsBinding(f6.b_2 bindingComponent, View view) {
        // 8 slots: the root at 0, the include at 1, and view indices 2 to 7 from viewIdToIndex.
        this(bindingComponent, view, f6.d_2.y(bindingComponent, view, 8, sIncludes, viewIdToIndex));
    }

    private ItemCreateActionsBinding(f6.b_2 bindingComponent, View view, Object[] list) {
        super(bindingComponent, view, (CardsBindingBase) list[1]);
        TextView carMake = (TextView) list[2];
        TextView carModel = (TextView) list[3];
        TextView effectiveDate = (TextView) list[6];
        TextView statusActive = (TextView) list[7];
        TextView value = (TextView) list[5];
        TextView vin = (TextView) list[4];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) list[0]).setTag(null);
        // The included binding's k is set only when the include was bound.
        if (this.includedBinding != null) {
            this.includedBinding.k = this;
        }
        view.setTag(R.ViewIds.dataBinding, this);
        w();
    }

    @Override
    public final void t() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        f6.d_2 included = this.includedBinding;
        // When f is set, call z() instead of running its t() again. Otherwise run t() only if v()
        // reports pending bits, with f held true for the duration.
        if (included.f) {
            included.z();
        } else if (included.v()) {
            included.f = true;
            included.t();
            included.f = false;
        }
    }

    @Override
    public final boolean v() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending bits in the include also count, so callers see the pair as dirty.
        return this.includedBinding.v();
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Marks the include too before z(), so both are refreshed together.
        this.includedBinding.w();
        z();
    }
}
