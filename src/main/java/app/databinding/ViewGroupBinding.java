package app.databinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupBinding extends ViewGroupBindingBase {
    public long dirtyFlags;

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
            // Assigns rather than ORs, so any earlier bits are replaced by the single bit 1 before
            // z() runs.
            this.dirtyFlags = 1L;
        }
        z();
    }

    public ViewGroupBinding(Object obj, View view, ViewGroup viewGroup) {
        super(obj, view, viewGroup);
    }
}
