/*
 * Abstract base that stores the BottomNavigationView as navigationView. WeldaNoBinding extends it
 * and hands in the view mapped into slot 1.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomNavTasksBinding extends ViewDataBinding {

    public final BottomNavigationView navigationView;

    public BottomNavTasksBinding(View _root, BottomNavigationView navigationView,
            Object _bindingComponent) {
        // A local field count of 0 gives the base class no field observers to manage.
        super(_bindingComponent, _root, 0);
        this.navigationView = navigationView;
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * False reports no change, so rebinds start from the subclass's invalidateAll rather than from
     * field events.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
