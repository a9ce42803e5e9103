/*
 * Keeps the navigation view and the four TextViews that RepairFormBinding and
 * RepairFormVariantBinding write to in executeBindings. It registers the root with ViewDataBinding
 * with no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class RepairFormBindingBase extends ViewDataBinding {

    public final BottomNavigationView navigationView;
    public final TextView primaryText;
    public final TextView quaternaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    /**
     * The four TextView arguments fill primaryText, secondaryText, tertiaryText and quaternaryText
     * in that order; callers choose which mapped slot goes to each.
     */
    public RepairFormBindingBase(Object obj, View view, BottomNavigationView bottomNavigationView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.navigationView = bottomNavigationView;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
        this.quaternaryText = textView4;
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
