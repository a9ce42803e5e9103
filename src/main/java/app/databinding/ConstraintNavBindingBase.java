/*
 * Abstract base that keeps a ConstraintLayout and a BottomNavigationView as public final fields.
 * It registers the root with ViewDataBinding with no observed local fields and leaves the
 * dirty-flag handling to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ConstraintNavBindingBase extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;
    public final BottomNavigationView navigationView;

    /**
     * Arguments arrive as root, layout, navigation view and component; only the root and the
     * component reach ViewDataBinding.
     */
    public ConstraintNavBindingBase(View view, ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, Object obj) {
        super(obj, view, 0);
        this.constraintLayout = constraintLayout;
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
