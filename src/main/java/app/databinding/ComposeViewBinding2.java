/*
 * Binds a layout of a ConstraintLayout and a single ComposeView, the latter looked up by id into
 * slot 1 and passed to ComposeBindingBase. Construction tags the root and invalidates, and each
 * rebind simply resets the dirty flags to 0, because nothing in the layout reads data from this
 * binding.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarebex.elbevex.R;

public final class ComposeViewBinding2 extends ComposeBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.compose_view, 1);
    }

    public ComposeViewBinding2(DataBindingComponent bindingComponent, View view) {
        // The array has two entries; only slot 1 is mapped by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, viewIdToIndex));
    }

    private ComposeViewBinding2(DataBindingComponent bindingComponent, View view, Object[] list) {
        super(bindingComponent, view, (ComposeView) list[1]);
        // This -1 is replaced by 1 when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) list[0]).setTag(null);
        // Stores this binding on the root view so the library can find it there.
        view.setTag(R.id.dataBinding, this);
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
