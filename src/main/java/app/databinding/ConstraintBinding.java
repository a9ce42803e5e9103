/*
 * Abstract base that stores a ConstraintLayout as the public layout field; OfficeSwitcherBinding
 * extends it and supplies mapped slot 0.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {

    public final ConstraintLayout layout;

    public ConstraintBinding(Object _bindingComponent, View _root, ConstraintLayout layout) {
        // A local field count of 0 leaves the base class with no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.layout = layout;
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returning false means field events never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
