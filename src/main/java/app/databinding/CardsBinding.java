/*
 * Connects a LinearLayout root holding four cards, each with an image and a text, to
 * ViewDataBinding, and keeps only the root in CardsBindingBase. The mapping constructor fills
 * thirteen slots and delegates through the private one, which passes slot 0 on. It then marks
 * everything dirty, clears the root's marker tag, tags the root with this binding and requests a
 * rebind. executeBindings only resets dirtyFlags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quarebex.elbevex.R;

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
        sparseIntArray.put(R.id.first_card, 1);
        viewIdMap.put(R.id.first_image, 2);
        viewIdMap.put(R.id.first_text, 3);
        viewIdMap.put(R.id.second_card, 4);
        viewIdMap.put(R.id.second_image, 5);
        viewIdMap.put(R.id.second_text, 6);
        viewIdMap.put(R.id.third_card, 7);
        viewIdMap.put(R.id.third_image, 8);
        viewIdMap.put(R.id.third_text, 9);
        viewIdMap.put(R.id.fourth_card, 10);
        viewIdMap.put(R.id.fourth_image, 11);
        viewIdMap.put(R.id.fourth_text, 12);
    }

    /**
     * Stores the root only. This path leaves dirtyFlags at 0, tags nothing and requests no rebind,
     * so hasPendingBindings is false right after it.
     */
    public CardsBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, linearLayout);
    }

    /**
     * Maps the root LinearLayout (slot 0) and the four cards' card, icon and label (slots 1 to 12);
     * only the root is kept.
     */
    public CardsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, viewIdMap));
    }

    private CardsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Going through the public constructor sets cardsLayout first, so the tag clearing below
        // can reach it.
        this(bindingComponent, view, (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.cardsLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
