/*
 * Abstract base that stores two views from a subclass's slot array as firstView and secondView,
 * typed only as View.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class TwoViewBindingBase extends ViewDataBinding {
    public final View firstView;
    public final View secondView;

    public TwoViewBindingBase(Object obj, View view, View view2, View view3) {
        // 0 observable local fields, consistent with onFieldChange() returning false.
        super(obj, view, 0);
        this.firstView = view2;
        this.secondView = view3;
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
