package app.databinding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomNavTaskDetailsBinding extends ViewDataBinding {

    public final BottomNavigationView navigationView;

    public BottomNavTaskDetailsBinding(View _root, BottomNavigationView navigationView,
            Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.navigationView = navigationView;
    }
}
