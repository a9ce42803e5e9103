package app.databinding;

import android.view.View;

import binding.LayoutBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the bottom navigation view. The component argument comes last here but first in the
 * superclass call.
 */
public abstract class ComposeNavBindingBase extends LayoutBinding {

    public final BottomNavigationView navigationView;

    public ComposeNavBindingBase(View view, BottomNavigationView bottomNavigationView, Object obj) {
        super(obj, view, 0);
        this.navigationView = bottomNavigationView;
    }
}
