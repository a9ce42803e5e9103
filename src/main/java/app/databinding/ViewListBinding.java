/*
 * Binds a layout whose roots arrive as an array, which mapBindings searches in full. The image
 * view in slot 1 becomes firstView and the ConstraintLayout in slot 0 becomes secondView. Each
 * root is tagged with this binding, and a rebind only clears the dirty flags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarebex.elbevex.R;

public final class ViewListBinding extends TwoViewBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.iv_icon, 1);
        sparseIntArray.put(R.id.tv_display_message, 2);
    }

    public ViewListBinding(DataBindingComponent bindingComponent, View[] viewArr) {
        // Three slots: 0 for the ConstraintLayout, 1 and 2 for the icon and message ids.
        this(bindingComponent, viewArr, mapBindings(bindingComponent, viewArr, 3, null, viewIdToIndex));
    }

    private ViewListBinding(DataBindingComponent bindingComponent, View[] viewArr, Object[] list) {
        // viewArr[0] is the root handed to ViewDataBinding; an empty array fails here with
        // ArrayIndexOutOfBoundsException.
        super(bindingComponent, viewArr[0], (ImageView) list[1], (ConstraintLayout) list[0]);
        AppCompatTextView displayMessage = (AppCompatTextView) list[2];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) this.secondView).setTag(null);
        // Tags every root, so the library can find this binding from any of them.
        for (View view : viewArr) {
            view.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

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
}
