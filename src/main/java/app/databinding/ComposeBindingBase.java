/*
 * Keeps the ComposeView used by AssignComposeBinding, ComposeBinding and ComposeOnlyBinding, and
 * registers the root with ViewDataBinding with no observed local fields; each subclass keeps its
 * own dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.ViewDataBinding;

public abstract class ComposeBindingBase extends ViewDataBinding {

    public final ComposeView composeView;

    public ComposeBindingBase(Object obj, View view, ComposeView composeView) {
        super(obj, view, 0);
        this.composeView = composeView;
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
