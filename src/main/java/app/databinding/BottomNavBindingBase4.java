package app.databinding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base for bindings whose layout holds a BottomNavigationView, kept in bottomNav.
 */
public abstract class BottomNavBindingBase4 extends f6.d_2 {
    public final BottomNavigationView bottomNav;

    public BottomNavBindingBase4(View view, BottomNavigationView bottomNavigationView, Object obj) {
        super(obj, view, 0);
        this.bottomNav = bottomNavigationView;
    }
}
