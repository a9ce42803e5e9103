package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quarebex.elbevex.R.ViewIds;

/**
 * Cards container binding with no bound expressions. executeBindings only clears the flags.
 */
public final class CardsBinding extends CardsBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }



    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots 1 to 12 hold three views per card, card then image then text, for four cards in
        // order.
        sparseIntArray.put(ViewIds.first_card, 1);
        viewIdMap.put(ViewIds.first_image, 2);
        viewIdMap.put(ViewIds.first_text, 3);
        viewIdMap.put(ViewIds.second_card, 4);
        viewIdMap.put(ViewIds.second_image, 5);
        viewIdMap.put(ViewIds.second_text, 6);
        viewIdMap.put(ViewIds.third_card, 7);
        viewIdMap.put(ViewIds.third_image, 8);
        viewIdMap.put(ViewIds.third_text, 9);
        viewIdMap.put(ViewIds.fourth_card, 10);
        viewIdMap.put(ViewIds.fourth_image, 11);
        viewIdMap.put(ViewIds.fourth_text, 12);
    }

    /**
     * Neither dirtyFlags nor invalidateAll is set here, so no bindings are pending after
     * construction.
     */
    public CardsBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, linearLayout);
    }
}
