package app.databinding;

import android.view.View;

import binding.LayoutBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the bottom navigation view. The component argument is last here and first in the
 * superclass call.
 */
public abstract class AirComposeBindingBase extends LayoutBinding {

    public final BottomNavigationView navigationView;

    public AirComposeBindingBase(View view, BottomNavigationView bottomNavigationView, Object obj) {
        super(obj, view, 0);
        this.navigationView = bottomNavigationView;
    }
}
