/*
 * Abstract base that keeps the bottom navigation view in a public final field;
 * PaymentsBottomNavBinding extends it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBindingBase extends ViewDataBinding {
    public final BottomNavigationView bottomNav;

    public BottomNavBindingBase(View view, BottomNavigationView bottomNavigationView, Object obj) {
        // Reorders the arguments for ViewDataBinding: component first, then root, with 0
        // observable fields to match onFieldChange().
        super(obj, view, 0);
        this.bottomNav = bottomNavigationView;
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
