/*
 * Connects a ConstraintLayout root in slot 0 and a ComposeView, which the compose_view id places
 * in slot 1, to ViewDataBinding. The private constructor stores the ComposeView in
 * ComposeBindingBase, clears the root's marker tag, tags the root with this binding and calls
 * invalidateAll. executeBindings has nothing to set and only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarebex.elbevex.R;

public final class ComposeBinding extends ComposeBindingBase {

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
            // 1 is the only pending bit set after construction. executeBindings clears it without
            // reading it, so its value only feeds hasPendingBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }



    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.compose_view, 1);
    }

    public ComposeBinding(DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    private ComposeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ComposeView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
