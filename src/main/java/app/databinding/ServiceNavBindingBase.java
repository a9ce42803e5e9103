/*
 * Keeps the BottomNavigationView that PolicyClaimsBinding takes from slot 1, and registers the
 * root with ViewDataBinding while observing zero local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ServiceNavBindingBase extends ViewDataBinding {

    public final BottomNavigationView navigationView;

    /**
     * The component, passed last here, becomes ViewDataBinding's first argument.
     */
    public ServiceNavBindingBase(View view, BottomNavigationView bottomNavigationView, Object obj) {
        super(obj, view, 0);
        this.navigationView = bottomNavigationView;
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
