package app.databinding;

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
        sparseIntArray.put(R.ViewIds.iv_icon, 1);
        sparseIntArray.put(R.ViewIds.tv_display_message, 2);
    }

    /**
     * viewArr must hold at least one view, because viewArr[0] becomes the root. An empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public ViewListBinding(f6.b_2 bindingComponent, View[] viewArr) {
        this(bindingComponent, viewArr, mapBindings(bindingComponent, viewArr));
    }

    private ViewListBinding(f6.b_2 bindingComponent, View[] viewArr, Object[] list) {
        super(bindingComponent, viewArr[0], (ImageView) list[1], (ConstraintLayout) list[0]);
        AppCompatTextView displayMessage = (AppCompatTextView) list[2];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) this.secondView).setTag(null);
        // Every root is tagged, not only viewArr[0], so the binding can be found from any of them.
        for (View view : viewArr) {
            view.setTag(R.ViewIds.dataBinding, this);
        }
        w();
    }

    // Collects the bound views of every root view into one array
    private static Object[] mapBindings(f6.b_2 bindingComponent, View[] viewArr) {
        // Size 3 covers index 0 for the root and indices 1 and 2 from viewIdToIndex.
        Object[] list = new Object[3];
        for (int i = 0; i < viewArr.length; i++) {
            f6.d_2.x(bindingComponent, viewArr[i], list, null, viewIdToIndex, true);
        }
        return list;
    }

    @Override
    public final void t() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean v() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        z();
    }
}
