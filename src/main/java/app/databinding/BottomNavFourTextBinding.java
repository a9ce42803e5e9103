/*
 * Abstract base that keeps a BottomNavigationView and four TextViews as public final fields,
 * assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomNavFourTextBinding extends ViewDataBinding {

    public final BottomNavigationView navigationView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * Unlike the other bases here, this constructor takes the binding component first and the root
     * second, then the five views in field order.
     */
    public BottomNavFourTextBinding(Object _bindingComponent, View _root,
            BottomNavigationView navigationView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        // A local field count of 0 registers no observable fields with the base class.
        super(_bindingComponent, _root, 0);
        this.navigationView = navigationView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false, so field notifications never request a rebind for this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
