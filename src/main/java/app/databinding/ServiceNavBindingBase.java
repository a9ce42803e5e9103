package app.databinding;

import android.view.View;

import binding.LayoutBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the bottom navigation view. The component argument is last here but first for the
 * superclass.
 */
public abstract class ServiceNavBindingBase extends LayoutBinding {

    public final BottomNavigationView navigationView;

    public ServiceNavBindingBase(View view, BottomNavigationView bottomNavigationView, Object obj) {
        super(obj, view, 0);
        this.navigationView = bottomNavigationView;
    }
}
