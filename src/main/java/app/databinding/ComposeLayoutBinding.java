package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

/**
 * Base of the layouts that only host a ComposeView and bind no values: a pass just clears the
 * flags.
 */
public abstract class ComposeLayoutBinding extends ComposeBindingBase {
    public long dirtyFlags;

    public ComposeLayoutBinding(Object obj, View view, ComposeView composeView) {
        super(obj, view, composeView);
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
