/*
 * One constructor maps the layout into a single slot and casts that slot, the root, to the
 * ComposeView the base keeps.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.quarebex.elbevex.R;

/**
 * Binds fragment_retrieve_a_document, whose root is the ComposeView itself (slot 0).
 */
public final class RetrieveDocumentBinding extends ComposeLayoutBinding {
    public RetrieveDocumentBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, (ComposeView) mapBindings(bindingComponent, view, 1, null, null)[0]);
        // -1 lasts only until invalidateAll sets the flags to 1.
        this.dirtyFlags = -1L;
        this.composeView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
