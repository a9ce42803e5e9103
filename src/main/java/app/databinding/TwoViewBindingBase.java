package app.databinding;

import android.view.View;

/**
 * Base keeping two view references. Subclasses choose which views fill them.
 */
public abstract class TwoViewBindingBase extends f6.d_2 {
    public final View firstView;
    public final View secondView;

    public TwoViewBindingBase(Object obj, View view, View view2, View view3) {
        super(obj, view, 0);
        this.firstView = view2;
        this.secondView = view3;
    }
}
