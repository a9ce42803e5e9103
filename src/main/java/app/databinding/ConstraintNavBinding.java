/*
 * Abstract base holding a ConstraintLayout as layout and a BottomNavigationView as navigationView.
 * ZenvaRiaBinding extends it, passing mapped slots 0 and 1 or views it was given directly.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ConstraintNavBinding extends ViewDataBinding {

    public final ConstraintLayout layout;
    public final BottomNavigationView navigationView;

    public ConstraintNavBinding(View _root, ConstraintLayout layout,
            BottomNavigationView navigationView, Object _bindingComponent) {
        // The 0 local field count registers no observable fields with the base class.
        super(_bindingComponent, _root, 0);
        this.layout = layout;
        this.navigationView = navigationView;
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false, so field notifications never request a rebind; the subclass's invalidateAll
     * sets the dirty flags.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
