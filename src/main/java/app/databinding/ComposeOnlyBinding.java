/*
 * Attaches a ComposeView through ComposeBindingBase without mapping a layout. The constructor
 * neither sets dirtyFlags nor calls invalidateAll, so hasPendingBindings stays false until a
 * caller invalidates. executeBindings only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeOnlyBinding extends ComposeBindingBase {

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



    public ComposeOnlyBinding(Object obj, View view, ComposeView composeView) {
        super(obj, view, composeView);
    }
}
