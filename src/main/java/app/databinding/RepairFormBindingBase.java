package app.databinding;

import android.view.View;
import android.widget.TextView;

import binding.LayoutBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds a bottom navigation and four text views.
 */
public abstract class RepairFormBindingBase extends LayoutBinding {

    public final BottomNavigationView navigationView;
    public final TextView primaryText;
    public final TextView quaternaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    /**
     * Text parameters are stored in order as primary, secondary, tertiary and quaternary, whatever
     * the order in which the fields are declared.
     */
    public RepairFormBindingBase(Object obj, View view, BottomNavigationView bottomNavigationView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.navigationView = bottomNavigationView;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
        this.quaternaryText = textView4;
    }
}
