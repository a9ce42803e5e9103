/*
 * The public constructor maps the views into two slots. The private one gives the ComposeView to
 * the base, clears the root's tag, registers itself on the root and invalidates; flag handling
 * comes from ComposeLayoutBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.quarebex.elbevex.R;

/**
 * Binds fragment_select_state: the root ConstraintLayout and the ComposeView sit in binding slots 0 and 1.
 */
public final class SelectStateBinding extends ComposeLayoutBinding {
    public static final SparseIntArray viewIdToIndex;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        // mapBindings finds the ComposeView by this id and puts it in slot 1.
        sparseIntArray.put(R.id.compose_view, 1);
    }

    public SelectStateBinding(DataBindingComponent bindingComponent, View view) {
        // 2 slots: the root at 0 and the ComposeView at 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, viewIdToIndex));
    }

    private SelectStateBinding(DataBindingComponent bindingComponent, View view, Object[] list) {
        super(bindingComponent, view, (ComposeView) list[1]);
        // -1 holds only until invalidateAll below sets the flags to 1 and requests a rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) list[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
