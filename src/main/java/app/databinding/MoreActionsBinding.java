/*
 * Connects a ConstraintLayout root to ViewDataBinding together with a TextView and an icon, which
 * the ids in viewIdMap place in slots 1 and 2 of three. The private constructor passes the root
 * and the text to the four-argument constructor and on to TwoViewBindingBase. It then clears
 * firstView's marker tag, tags the root with this binding and calls invalidateAll. executeBindings
 * only resets dirtyFlags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.quarebex.elbevex.R;

public final class MoreActionsBinding extends TwoViewBindingBase {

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
        sparseIntArray.put(R.id.more_actions_title, 1);
        viewIdMap.put(R.id.right_carrot, 2);
    }

    /**
     * Hands all four arguments to TwoViewBindingBase. This path sets no dirty state, tags nothing
     * and requests no rebind.
     */
    public MoreActionsBinding(Object obj, View view, View view2, View view3) {
        super(obj, view, view2, view3);
    }

    /**
     * Maps the root (slot 0), the label (1) and the icon (2); the root and the label are kept.
     */
    public MoreActionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private MoreActionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The cast fails here if the root is not a ConstraintLayout or slot 1 is not a TextView.
        this(bindingComponent, view, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.firstView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
