package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout whose root view group is the bound view, kept in snackbarView.
 */
public abstract class ViewGroupBindingBase extends ViewDataBinding {
    public final ViewGroup snackbarView;
    public ViewGroupBindingBase(Object obj, View view, ViewGroup viewGroup) {
        super(obj, view, 0);
        this.snackbarView = viewGroup;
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
