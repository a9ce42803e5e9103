/*
 * Binds a card layout that contains an included layout plus six text views found by id into slots
 * 2 to 7. The include sits in slot 1 as the base's cardsBinding and is attached as a contained
 * binding, so its state follows this one. executeBindings() clears this binding's flags and then
 * runs the include's pending bindings, and hasPendingBindings() reports true if either has work.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarebex.elbevex.R;

public final class ItemCreateActionsBinding extends ComposeCardsBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        // Sized 8 to match the slot count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includes;
        // Declares one include inside slot 0's view, stored in slot 1 and inflated from
        // R.layout.item_create_actions.
        includes.setIncludes(0, new String[]{"item_create_actions"}, new int[]{1}, new int[]{R.layout.item_create_actions});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.car_make, 2);
        sparseIntArray.put(R.id.car_model, 3);
        sparseIntArray.put(R.id.vin, 4);
        sparseIntArray.put(R.id.value, 5);
        sparseIntArray.put(R.id.effective_date_auto, 6);
        sparseIntArray.put(R.id.status_active, 7);
    }

    public ItemCreateActionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, viewIdToIndex));
    }

    private ItemCreateActionsBinding(DataBindingComponent bindingComponent, View view, Object[] list) {
        super(bindingComponent, view, (CardsBindingBase) list[1]);
        TextView carMake = (TextView) list[2];
        TextView carModel = (TextView) list[3];
        TextView effectiveDate = (TextView) list[6];
        TextView statusActive = (TextView) list[7];
        TextView value = (TextView) list[5];
        TextView vin = (TextView) list[4];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) list[0]).setTag(null);
        // Registers this as the include's containing binding, so rebind requests from the include
        // are routed through this binding.
        setContainedBinding(this.cardsBinding);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.cardsBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0, after its lock has been released.
        return this.cardsBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Marks the include too before requestRebind(), so both are refreshed together.
        this.cardsBinding.invalidateAll();
        requestRebind();
    }
}
