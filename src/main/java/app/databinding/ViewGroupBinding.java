package app.databinding;

import androidx.databinding.DataBindingComponent;
import com.quarebex.elbevex.customviews.CustomSnackbarView;
import com.quarebex.elbevex.R;
import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupBinding extends ViewGroupBindingBase {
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
            // Assigns rather than ORs, so any earlier bits are replaced by the single bit 1 before
            // requestRebind() runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ViewGroupBinding(Object obj, View view, ViewGroup viewGroup) {
        super(obj, view, viewGroup);
    }

    /**
     * The root is the only bound view: slot 0, a CustomSnackbarView.
     */
    public ViewGroupBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, (CustomSnackbarView) mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.snackbarView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
